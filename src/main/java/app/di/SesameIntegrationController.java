/*
 * Connects the launcher to the Sesame frontend library, exposing its shortcuts, recent apps and
 * search through the launcher's item interfaces, along with promotion cards and an enable or
 * disable dialog. Listeners registered in the constructor drive it: edge observer start and stop,
 * pro-status changes and preference changes. The first two lead into updateConnection, which calls
 * init or disconnect only when the wanted state differs from integrationEnabled; the library then
 * reports back through onConnect and onDisconnect. Each query checks isReady first and returns an
 * empty list or null when it fails. Converted shortcuts are cached by id in a lazily built LRU
 * cache.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.view.View;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;
import ninja.sesame.lib.bridge.v1.SuggestOnComplete;

public final class SesameIntegrationController implements
        SesameInitOnComplete, ApplicationConfig.ProStatus, ItemModel, SharedPreferences.OnSharedPreferenceChangeListener, PreferencesStore {
    public static final Companion Companion = new Companion(null);

    public final MutableSharedFlow<Boolean> enabledState;
    public final SharedFlow<Boolean> enabledFlow;

    public final PromotionManager promotions;
    public final UserProfiles appResolver;
    public final Database database;
    public final ItemRepository shortcutProvider;
    public final Context context;
    public final ApplicationConfig featureFlags;
    public final ProOffers promptAction;
    public final SharedPreferences prefs;
    public final ShortcutIconResources shortcutIconResources;

    /**
     * Observer for the edge identifier; its active flag is required for connecting, for either
     * promotion card and for the full dialog content, and its callbacks re-evaluate all three.
     */
    public final SuggestionProvider.Observer edgeObserver;

    public final DialogManager dialogHost;
    /**
     * Built by LruCacheFactory on the first getShortcutCache call, so the 64-entry cache is not
     * allocated until a shortcut is converted or a matching preference change arrives.
     */
    public final Lazy cacheLazy;
    /**
     * Source of ShortcutItem ids: incrementAndGet from 0 makes the first id 1, and ids are not
     * reused after eviction, so a rebuilt item gets a new one.
     */
    public final AtomicInteger idCounter;

    /**
     * Set only by the onConnect and onDisconnect callbacks, so it can lag behind
     * integrationEnabled after init or disconnect.
     */
    public boolean connected;
    /**
     * The connection state updateConnection last asked for; comparing against it makes repeated
     * updateConnection calls no-ops.
     */
    public boolean integrationEnabled;

    public SesameIntegrationController(
            SuggestionProvider edgeProvider,
            PromotionManager promotions,
            UserProfiles appResolver,
            DialogManager dialogHost,
            Database database,
            ItemRepository shortcutProvider,
            Context context,
            ApplicationConfig featureFlags,
            ProOffers promptAction,
            SharedPreferences prefs,
            ShortcutIconResources shortcutIconResources) {
        this.promotions = promotions;
        this.appResolver = appResolver;
        this.dialogHost = dialogHost;
        this.database = database;
        this.shortcutProvider = shortcutProvider;
        this.context = context;
        this.featureFlags = featureFlags;
        this.promptAction = promptAction;
        this.prefs = prefs;
        this.shortcutIconResources = shortcutIconResources;
        // No replay and one extra buffer slot with DROP_OLDEST, so an emit never suspends and a
        // new collector sees only later values.
        enabledState = SharedFlowKt.MutableSharedFlow(
                0, 1, BufferOverflow.DROP_OLDEST);
        enabledFlow = FlowKt.asSharedFlow(enabledState);
        edgeObserver = new SuggestionProvider.Observer("ninja.sesame.app.edge") {
            @Override
            public void onStop() {
                // Cleared first because updateConnection and shouldShowPromotion, called below,
                // read this flag.
                active = false;
                // Stopping resets the permission-seen and promotion-dismissed preferences so the
                // user is asked again later; each write is skipped when the value is already
                // false.
                if (isPermissionSeen())
                    DatabaseUtil.putBoolean(prefs, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
                if (prefs.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false))
                    DatabaseUtil.putBoolean(prefs, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false);
                // With active now false this turns the connection off if it was on.
                updateConnection();
                refreshPromotion(SesameIntegrationController.this);
                showPermissionPrompt();
            }

            @Override
            public void onStart() {
                active = true;
                // Connecting also needs the flag on and the permission-seen preference, which
                // onStop clears, so starting alone may leave the connection off.
                updateConnection();
                refreshPromotion(SesameIntegrationController.this);
                showPermissionPrompt();
            }
        };
        cacheLazy = LazyKt.lazy(LruCacheFactory.INSTANCE);
        idCounter = new AtomicInteger(0);
        this.featureFlags.addListener(this, false);
        edgeProvider.addObserver(edgeObserver);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static final void refreshPromotion(SesameIntegrationController controller) {
        controller.promotions.showPromotion(ChangeEvent.SESAME_PRO_PROMOTION, controller);
    }

    @Override
    public void onProStatusChanged(ProStatusChange update) {
        showPermissionPrompt();
        promotions.showPromotion(ChangeEvent.SESAME_PRO_PROMOTION, this);
        updateConnection();
    }

    @Override
    public void launchIntent(Intent intent) {
        // Does nothing unless ready; otherwise the library adds its package authorization to the
        // intent before the activity starts.
        if (!isReady()) return;
        SesameFrontend.addPackageAuth(context, intent);
        context.startActivity(intent);
    }

    @Override
    public HomeCard createPromotionCard(ChangeEvent change, HomeCard.Builder cardBuilder) {
        int titleRes;
        switch (change) {
            case SESAME_PRO_PROMOTION:
                titleRes = R.string.sesame_pro_promotion_title;
                break;
            case SESAME_PERMISSION_PROMPT:
                titleRes = R.string.sesame_integration_enable;
                break;
            default:
                throw new SwitchCaseException(change);
        }
        final class MoreButtonAction extends Lambda implements Function2 {
            public MoreButtonAction() {
                super(2);
            }

            @Override
            public Object invoke(Object card, Object view) {
                showIntegrationDialog(true, null);
                return Unit.INSTANCE;
            }
        }
        return CardFactory.createCard(
                cardBuilder.context,
                cardBuilder,
                titleRes,
                null,
                R.string.button_more,
                null,
                R.drawable.ic_sesame_24dp,
                null,
                0,
                new MoreButtonAction());
    }

    @Override
    public List<ShortcutItem> getComponentShortcuts(ComponentName componentName) {
        if (!isReady())
            return CollectionsKt.emptyList();
        Iterable<SesameShortcut> sesameShortcuts = SesameFrontend.getRecentComponentShortcuts(
                componentName, true, 8);
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        Iterator<SesameShortcut> shortcutIterator = sesameShortcuts.iterator();
        while (true) {
            ShortcutItem shortcutItem = null;
            if (!shortcutIterator.hasNext()) {
                return shortcuts;
            }
            SesameShortcut sesameShortcut = shortcutIterator.next();
            ShortcutItem item = toShortcutItem(sesameShortcut);
            if (item != null) {
                shortcutItem = item;
            }
            if (shortcutItem != null) {
                shortcuts.add(shortcutItem);
            }
        }
    }

    @Override
    public List<SesameShortcut> getRecentAppShortcuts() {
        if (!isReady())
            return CollectionsKt.emptyList();
        return SesameFrontend.getRecentAppShortcuts(null, true, 3);
    }

    @Override
    public SearchResults search(String query, SuggestOnComplete listener) {
        if (!isReady())
            return null;
        return SesameFrontend.search(query, 0, 8, true, listener, 4);
    }

    @Override
    public boolean shouldShowPromotion(ChangeEvent change) {
        switch (change) {
            case SESAME_PRO_PROMOTION:
                if (!edgeObserver.active || prefs.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false) || featureFlags.isEnabled())
                    return false;
                return true;
            case SESAME_PERMISSION_PROMPT:
                if (!edgeObserver.active || isPermissionSeen() || !featureFlags.isEnabled())
                    return false;
                return true;
            default:
                throw new SwitchCaseException(change);
        }
    }

    @Override
    public void runShortcut(SesameShortcut shortcut) {
        if (!isReady()) return;
        // Only the first action is used; first throws NoSuchElementException when the action list
        // is empty.
        ShortcutAction action = CollectionsKt.first(shortcut.actions);
        // When the library runs the action itself nothing more happens; otherwise a copy of its
        // intent is prepared and sent through launchIntent, which re-checks readiness and adds
        // authorization.
        if (SesameFrontend.runAction(context, action)) return;
        Intent intent = new Intent(action.intent);
        ActionUtils.prepareIntent(intent, false, 1);
        launchIntent(intent);
    }

    @Override
    public Intent createAppConfigIntent(final ItemFilter filter) {
        return (isReady() && appResolver.isResolvable(filter.packageName)) ?
                SesameFrontend.createAppConfigIntent(filter.packageName) : null;
    }

    public final LruCache<String, ShortcutItem> getShortcutCache() {
        // The lazy value is always the cache made by LruCacheFactory, which is why the unchecked
        // cast holds.
        return (LruCache<String, ShortcutItem>) cacheLazy.getValue();
    }

    @Override
    public List<ShortcutItem> getShortcuts() {
        Iterable appShortcuts;
        if (!isReady())
            return CollectionsKt.emptyList();

        ArrayList aggregate = new ArrayList();
        for (ActivityHolder child : shortcutProvider.getVisibleItems()) {
            if (child instanceof AppItem) {
                AppItem appItem = (AppItem) child;
                appShortcuts = appItem.getShowShortcuts() ?
                        SesameFrontend.getRecentComponentShortcuts(
                                appItem.getActivity().getComponent(),
                                true, 20) :
                        CollectionsKt.emptyList();
            } else {
                appShortcuts = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(aggregate, appShortcuts);
        }

        ArrayList shortcutItems = new ArrayList();
        Iterator iterator = aggregate.iterator();
        while (iterator.hasNext()) {
            ShortcutItem shortcutItem = toShortcutItem((SesameShortcut) iterator.next());
            if (shortcutItem != null)
                shortcutItems.add(shortcutItem);
        }
        return shortcutItems;

    }

    @Override
    public boolean isIntegrationActive() {
        return integrationEnabled && featureFlags.isEnabled() && SesameFrontend.getIntegrationState(context);
    }

    @Override
    public ShortcutItem toShortcutItem(SesameShortcut shortcut) {
        String id = shortcut.id;
        if (id == null) return null;
        ShortcutItem shortcutItem = getShortcutCache().get(id);
        if (shortcutItem != null) return shortcutItem;

        ShortcutIconResources factory = this.shortcutIconResources;
        ShortcutItem newItem = new ShortcutItem(shortcut, idCounter.incrementAndGet(), this,
                factory.iconLoader, factory.iconShaper);
        getShortcutCache().put(shortcut.id, newItem);
        return newItem;
    }

    @Override
    public SharedFlow<Boolean> getEnabledFlow() {
        return enabledFlow;
    }

    @Override
    public boolean isSystemIntegrated() {
        return isReady() && SesameFrontend.getIntegrationState(context);
    }

    @Override
    public List<Integer> getRecentAppIds() {
        if (!isReady())
            return CollectionsKt.emptyList();

        ArrayList ids = new ArrayList();
        Iterable recentApps = SesameFrontend.getRecentApps(4);
        long userId = appResolver.getCurrentUserId();
        Iterator iterator = recentApps.iterator();
        while (iterator.hasNext()) {
            SesameShortcut app = (SesameShortcut) iterator.next();
            Integer appId = null;
            ComponentName componentName = app.componentName != null ?
                    ComponentName.unflattenFromString(app.componentName) : null;
            if (componentName != null) {
                appId = database.oldAppDao().findId(componentName.getPackageName(), componentName.getClassName(), userId);
            }
            if (appId != null)
                ids.add(appId);
        }
        return ids;
    }

    // Returns true when the integration is already in the requested state; otherwise shows the dialog.
    @Override
    public boolean updateEnabled(boolean enable, Callback callback) {
        if (isIntegrationActive() == enable)
            return true;
        // The dialog listeners hold the callback only weakly, so it can be collected if the caller
        // drops it.
        showIntegrationDialog(enable, new WeakReference<>(callback));
        return false;
    }

    public final boolean isReady() {
        return integrationEnabled && connected && featureFlags.isEnabled();
    }

    @Override
    public void onConnect() {
        Logger.info("onConnect");
        connected = true;
    }

    @Override
    public void onDisconnect() {
        Logger.info("onDisconnect");
        connected = false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Intrinsics.areEqual(key, "dralalio.launcher.key.SYSTEM_STATE") ||
                Intrinsics.areEqual(key, "dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH"))
            getShortcutCache().evictAll();
    }

    @Override
    public ShortcutTile createShortcutTile(LaunchableActivities databaseConfig, SesameShortcut shortcut) {
        if (!SdkVersion.supportsShortcuts)
            return null;
        ShortcutInfo info = SesameFrontend.getShortcutInfo(context, shortcut);
        return info != null ? new ShortcutTileImpl(appResolver, databaseConfig, info) : null;
    }

    /**
     * isEnabled and flagEnabled are read when this is called, while the observer's active flag is
     * read when the content lambda runs; willEnableIntegration only decides whether the permission
     * and search gesture text is added.
     */
    public final void showIntegrationDialog(boolean willEnableIntegration, WeakReference<Callback> callbackRef) {
        boolean isEnabled = isIntegrationActive();
        Context ctx = context;
        boolean flagEnabled = featureFlags.isEnabled();
        final class IntegrationDialogContent extends Lambda implements Function1 {
            public IntegrationDialogContent() {
                super(1);
            }

            @Override
            public Object invoke(Object builder) {
                SpannableMessage.DialogBuilder dialogBuilder = (SpannableMessage.DialogBuilder) builder;
                dialogBuilder.setTitleRes(R.string.pref_sesame_integration);
                dialogBuilder.setShowProBadge(true);
                Context builderContext = dialogBuilder.getContext();
                Drawable icon = ContextCompat.getDrawable(builderContext, R.drawable.sesame_x_niagara);
                // The builder must not already have a large image; otherwise the end of this
                // lambda throws IllegalStateException.
                if (dialogBuilder.getLargeImage() == null) {
                    dialogBuilder.setLargeImage(icon);
                    // With the observer active the message is the explanation plus a learn-more
                    // link; without it the dialog offers only the explanation and a learn-more
                    // button.
                    if (edgeObserver.active) {
                        CharSequence text = ctx.getText(R.string.sesame_integration_explanation);
                        SpannableStringBuilder message = new SpannableStringBuilder();
                        message.append(text);
                        message.append('\n');
                        SpanUtils.appendLink(message, ctx, R.string.button_learn_more, null, new OpenUrlAction(ctx, "https://help.example/article/20-sesame-integration"));
                        if (flagEnabled && willEnableIntegration) {
                            message.append('\n');
                            message.append(ctx.getText(R.string.sesame_integration_permission));
                            message.append(' ');
                            String searchGesture = ctx.getString(R.string.pref_search_gesture);
                            message.append(ctx.getString(R.string.sesame_integration_search_gesture_enabled, searchGesture));
                        }
                        dialogBuilder.setMessage(message, true);
                        // With the flag on, an active integration gets a keep-enabled button with
                        // no listener and an inactive one gets the enable listener; with the flag
                        // off the pro upgrade button takes the positive slot.
                        if (flagEnabled) {
                            if (isEnabled) {
                                dialogBuilder.setPositiveButtonRes(R.string.button_keep_enabled, 0, 0, false, false, null);
                            } else {
                                dialogBuilder.setPositiveButtonRes(R.string.button_enable, 0, 0, false, false, new EnableButtonListener(SesameIntegrationController.this, callbackRef));
                            }
                        } else
                            dialogBuilder.setProUpgradeButton(promptAction, false, false);
                    } else {
                        dialogBuilder.setMessageRes(R.string.sesame_integration_explanation, false);
                        dialogBuilder.setPositiveButtonRes(R.string.button_learn_more, 0, 0, false, false, new LearnMoreListener(ctx));
                    }
                    if (isEnabled) {
                        dialogBuilder.setNegativeButtonRes(R.string.button_disable, new DisableButtonListener(SesameIntegrationController.this, callbackRef));
                    } else
                        dialogBuilder.setNegativeButtonRes(R.string.button_keep_disabled, new KeepDisabledListener(flagEnabled, SesameIntegrationController.this));
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("Check failed.".toString());
            }
        }
        dialogHost.showDialog(false, null, new IntegrationDialogContent());
    }

    public final void showPermissionPrompt() {
        promotions.showPromotion(ChangeEvent.SESAME_PERMISSION_PROMPT, this);
    }

    public final boolean isPermissionSeen() {
        return prefs.getBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
    }

    // Connects to or disconnects from Sesame when the desired state changes.
    public final void updateConnection() {
        boolean shouldConnect = false;
        // All three must hold: with the observer active and the flag on but the permission not yet
        // seen, shouldConnect stays false.
        if (edgeObserver.active && featureFlags.isEnabled() && isPermissionSeen()) {
            shouldConnect = true;
        }
        // Acts only on a change: integrationEnabled flips at once, while connected follows later
        // through onConnect or onDisconnect, since init receives this controller as its completion
        // listener.
        if (shouldConnect != integrationEnabled) {
            integrationEnabled = shouldConnect;
            if (shouldConnect) {
                SesameFrontend.init(context, this);
            } else
                SesameFrontend.disconnect(context);
        }
    }

    @Override
    public SearchResults quickSearch(String query) {
        if (!isReady()) {
            return null;
        }
        return SesameFrontend.search(query, 0, 0, true, null, 0);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
