/*
 * Builds the options sheet a launcher shows for one item (an app, a stored shortcut or category, a
 * widget or a shortcut) and runs the option the user picks. The constructor chooses entries from
 * the item's type and state, from where the sheet was opened, and from launcher-wide settings,
 * then loads them into a sorted list ordered by OptionId, holding some back behind a "more" entry.
 * View holders bind each entry to a tile layout and route clicks to onItemClick, which logs an
 * analytics event for some options, performs the action and usually dismisses the dialog.
 * createItem and the defaults bitmask of ActionItem together decide each entry's icon, text, id,
 * view type and clickability.
 */
package app.di;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.transition.TransitionManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SortedList;

/**
 * Adapter over a SortedList of OptionItem; every collaborator is injected and kept in a public
 * final field, which the static onItemClick reaches only through its sheet argument.
 */
public final class AppOptionsSheet extends BaseItemAdapter<AppOptionsSheet.OptionItem> {
    /**
     * Dialog hosting this list; dismissed after most clicks, and its content view is animated when
     * held-back options expand.
     */
    public final SheetDialog dialog;
    public final HomeListController settings;
    public final ItemProvider itemProvider;
    /**
     * Shared sheet state: supplies the item source, screen type and launcher mode, and receives
     * pendingItem and isEditingItem updates from click handlers.
     */
    public final OptionsSheetState factory;
    public final ScreenNavigator navigator;
    public final ItemRemover remover;
    public final ScreenHost host;
    public final WidgetManager widgetManager;
    public final Screen screen;
    public final DialogManager analyticsService;
    public final ApplicationConfig config;
    public final ProUpgradeManager proUpgradeManager;
    public final UserProfiles userProfiles;
    public final Connection connection;
    public final SharedPreferences prefs;
    /**
     * Scope for the coroutine tasks launched by the pop-up edit, widget reconfigure and widget
     * replace options.
     */
    public final CoroutineScope storeProvider;
    public final Context context;
    public final UserItemLists activityOptions;
    public final CategoryPickerDependencies categoryPickerDependencies;
    public final RemoveUninstalledAppsDependencies removeUninstalledAppsDependencies;
    public final ActionPickerSources actionPickerSources;
    public final DetailsController detailsController;
    public final WidgetResizeDependencies widgetResizeDependencies;
    public final LauncherConfig launcherConfig;
    public final ItemCache itemCache;
    /**
     * The "more" entry, created on first use; the constructor adds this instance and case 33 of
     * onItemClick removes the same one, so both refer to one item with one id.
     */
    public final Lazy lazyItem;
    /**
     * The item the sheet is about, read once from factory.itemSource.
     */
    public final ActivityHolder item;
    public final SheetSource itemSource;
    /**
     * Pro offer built on first access through niagaraState; both reads in the constructor and the
     * click on the offer share this one instance.
     */
    public final Lazy lazyDummy;
    /**
     * Options held back behind the "more" entry; when the item produced none of them it is empty
     * and no "more" entry is shown.
     */
    public final List<OptionItem> visibleItems;

    /**
     * Stores every dependency, then builds three option groups (item options, source options and
     * launcher options) and loads them into the sorted list. The two lazies are set up before the
     * groups because the pro offer is read while building the launcher options.
     */
    public AppOptionsSheet(SheetDialog dialog, HomeListController settings, ItemProvider itemProvider,
            OptionsSheetState factory, ScreenNavigator navigator, ItemRemover remover, ScreenHost host,
            WidgetManager widgetManager, Screen screen, DialogManager analyticsService, ApplicationConfig config,
            ProUpgradeManager proUpgradeManager, UserProfiles userProfiles, Connection connection,
            SharedPreferences prefs, CoroutineScope storeProvider, Context context,
            UserItemLists activityOptions, CategoryPickerDependencies categoryPickerDependencies, RemoveUninstalledAppsDependencies removeUninstalledAppsDependencies, ActionPickerSources actionPickerSources,
            DetailsController detailsController, WidgetResizeDependencies widgetResizeDependencies, LauncherConfig launcherConfig,
            ItemCache itemCache) {
        super(OptionItem.class);
        this.dialog = dialog;
        this.settings = settings;
        this.itemProvider = itemProvider;
        this.factory = factory;
        this.navigator = navigator;
        this.remover = remover;
        this.host = host;
        this.widgetManager = widgetManager;
        this.screen = screen;
        this.analyticsService = analyticsService;
        this.config = config;
        this.proUpgradeManager = proUpgradeManager;
        this.userProfiles = userProfiles;
        this.connection = connection;
        this.prefs = prefs;
        this.storeProvider = storeProvider;
        this.context = context;
        this.activityOptions = activityOptions;
        this.categoryPickerDependencies = categoryPickerDependencies;
        this.removeUninstalledAppsDependencies = removeUninstalledAppsDependencies;
        this.actionPickerSources = actionPickerSources;
        this.detailsController = detailsController;
        this.widgetResizeDependencies = widgetResizeDependencies;
        this.launcherConfig = launcherConfig;
        this.itemCache = itemCache;
        final class MoreItemFactory extends Lambda implements Function0 {
            public MoreItemFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new ActionItem(OptionId.MORE, R.drawable.ic_expand_more_24dp, null, R.string.pref_advanced,
                        null, 0, null, 0L, 0, false, 1012);
            }
        }
        lazyItem = LazyKt.lazy(new MoreItemFactory());
        // item and itemSource are read before the option groups below, which branch on both.
        item = factory.itemSource.getItem();
        itemSource = factory.itemSource;
        final class ProOfferFactory extends Lambda implements Function0 {
            public ProOfferFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The offer is made for the details source; its title and summary are read in the
                // constructor and its action when the offer entry is clicked.
                return AppOptionsSheet.this.proUpgradeManager.createOffer(true, UpgradeSource.DETAILS);
            }
        }
        lazyDummy = LazyKt.lazy(new ProOfferFactory());
        // Item options: the branches test the item's runtime type in order, and a type matching
        // none of them gets no item options.
        List itemOptions;
        if (item instanceof AppItem) {
            itemOptions = new ArrayList<>();
            itemsFor(item, itemOptions);
        } else if (item instanceof StoredShortcutItem) {
            StoredShortcutItem launchResult = (StoredShortcutItem) item;
            ArrayList<OptionItem> options = new ArrayList<>();
            // A category gets an edit-pop-up entry, unless the sheet was opened from a parent
            // pop-up, plus the prominent edit icon or name entry.
            if (launchResult.isCategory()) {
                if (!(itemSource instanceof ParentPopUpItem)) {
                    options.add(createPopUpItem(OptionId.EDIT_POP_UP_PROMINENT, launchResult));
                }
                options.add(createItem(OptionId.EDIT_ICON_OR_NAME_PROMINENT));
            }
            // A pinned shortcut also gets the common options from itemsFor, then one app-list
            // option chosen by whether it is already in the app list; an unpinned one gets only
            // the two pin choices.
            if (launchResult.isPinned()) {
                itemsFor(item, options);
                if (launchResult.isInAppList()) {
                    options.add(createItem(OptionId.SHORTCUT_REMOVE_FROM_APP_LIST));
                } else {
                    options.add(createItem(OptionId.SHORTCUT_PIN_AND_ADD_TO_APP_LIST));
                    options.add(createItem(OptionId.SHORTCUT_REMOVE_FROM_FEEDS));
                }
            } else {
                options.add(createItem(OptionId.SHORTCUT_PIN_AND_ADD_TO_FAVORITES));
                options.add(createItem(OptionId.SHORTCUT_PIN_AND_ADD_TO_APP_LIST));
            }
            itemOptions = options;
        } else {
            boolean isWidget = item instanceof WidgetItem;
            if (isWidget) {
                ArrayList<OptionItem> options = new ArrayList<>();
                if (!isWidget) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                if (item.hasAppInfo()) {
                    options.add(createItem(OptionId.APP_INFO));
                }
                WidgetItem widgetItem = (WidgetItem) item;
                // Widgets with flag 128 get the resize entry instead of move-and-resize, and skip
                // the fill-screen and replace-clock entries below.
                if (widgetItem.hasFlag(128)) {
                    options.add(createItem(OptionId.WIDGET_RESIZE));
                } else {
                    options.add(createItem(OptionId.WIDGET_MOVE_AND_RESIZE));
                }
                int appWidgetId = widgetItem.appWidgetId;
                // The edit entry is offered only when the system still has provider info for this
                // widget id and that provider counts as reconfigurable; a null info omits it.
                AppWidgetProviderInfo appWidgetInfo = widgetManager.appWidgetManager.getAppWidgetInfo(appWidgetId);
                if (appWidgetInfo != null && CommonUtils.isReconfigurable(appWidgetInfo)) {
                    options.add(createItem(OptionId.WIDGET_EDIT));
                }
                if (!widgetItem.hasFlag(128)) {
                    options.add(createItem(OptionId.WIDGET_FILL_SCREEN));
                    options.add(createItem(OptionId.WIDGET_REPLACE_CLOCK));
                }
                options.add(createItem(OptionId.WIDGET_REPLACE));
                options.add(createItem(OptionId.WIDGET_REMOVE));
                itemOptions = options;
            } else if (((Object) item) instanceof ShortcutItem) {
                itemOptions = shortcutItems();
            } else if (item instanceof AppShortcutItem) {
                itemOptions = shortcutItems();
            } else {
                itemOptions = CollectionsKt.emptyList();
            }
        }
        // Source options depend on where the sheet was opened, not on the item itself.
        List sourceOptions;
        if (itemSource instanceof ParentPopUpItem) {
            ParentPopUpItem parentPopUpItem = (ParentPopUpItem) itemSource;
            // The parent pop-up entry is added only when the parent supports pop-ups; otherwise
            // this group is empty.
            sourceOptions = parentPopUpItem.parent.supportsPopUp()
                    ? Collections.singletonList(createPopUpItem(OptionId.EDIT_PARENT_POP_UP, parentPopUpItem.parent))
                    : CollectionsKt.emptyList();
        } else if (itemSource instanceof NiagaraItem) {
            // The floating button source gets three entries, for its tap action, swipe-up action
            // and icon type, all built with defaults 1012.
            ArrayList<OptionItem> buttonItems = new ArrayList<>();
            sourceOptions = buttonItems;
            buttonItems.add(new ActionItem(OptionId.NIAGARA_BUTTON_TAP_ACTION, R.drawable.ic_gesture_touch, null,
                    R.string.app_option_fab_tap_action, null, 0, null, 0L, 0, false, 1012));
            buttonItems.add(new ActionItem(OptionId.NIAGARA_BUTTON_SWIPE_UP_ACTION, R.drawable.ic_gesture_swipe_up,
                    null, R.string.app_option_fab_swipe_up_action, null, 0, null, 0L, 0, false, 1012));
            buttonItems.add(new ActionItem(OptionId.NIAGARA_BUTTON_ICON_TYPE, R.drawable.ic_niagara_outlined, null,
                    R.string.app_option_fab_use_niagara_icon, null, 0, null, 0L, 0, false, 1012));
        } else {
            sourceOptions = CollectionsKt.emptyList();
        }
        // Launcher options are always present: a divider with view type 3, the settings entry and,
        // when the config asks for it, the pro offer.
        ArrayList<OptionItem> launcherOptions = new ArrayList<>();
        long dividerId = IdGenerator.nextId();
        launcherOptions.add(new OptionItem(OptionId.LAUNCHER_DIVIDER, dividerId, 3));
        launcherOptions.add(createItem(OptionId.LAUNCHER_SETTINGS));
        if (config.shouldShowProOffer()) {
            // Defaults 940 (0x3AC) sets 0x200, 0x100, 0x80, 0x20, 0x8 and 0x4, so it drops both
            // resource ids, keeps this title and summary as given, resolves the icon and makes the
            // entry clickable.
            CharSequence title = niagaraState().title;
            CharSequence summary = niagaraState().summary;
            launcherOptions.add(new ActionItem(OptionId.LAUNCHER_PRO_SCREEN, R.drawable.ic_niagara_outlined_with_spark,
                    null, 0, title, 0, summary, 0L, 0, false, 940));
        }
        // The order of concatenation does not decide what the user sees, because the SortedList
        // orders entries by OptionId.
        List allItems = CollectionsKt.plus(CollectionsKt.plus(itemOptions, sourceOptions), launcherOptions);
        // Options with ordinals 34 to 36 stay hidden until the "more" entry (ordinal 33) is expanded.
        ArrayList<OptionItem> hiddenItems = new ArrayList<>();
        ArrayList allItemsList = (ArrayList) allItems;
        for (Object next : allItemsList) {
            int ordinal = ((OptionItem) next).kind.ordinal();
            // For example, an option with ordinal 35 lands in hiddenItems, while ordinals 33 and
            // 37 do not.
            if (34 <= ordinal && ordinal < 37) {
                hiddenItems.add((OptionItem) next);
            }
        }
        visibleItems = hiddenItems;
        SortedList items = this.items;
        // With nothing held back, every option is shown and the "more" entry is left out.
        if (visibleItems.isEmpty()) {
            items.addAll(allItems);
        } else {
            ArrayList<OptionItem> shownItems = new ArrayList<>();
            for (Object next : allItemsList) {
                OptionItem optionItem = (OptionItem) next;
                // Ordinals 33 to 36 are filtered out, so the only ordinal-33 entry shown is
                // lazyItem, which is added next.
                if (!(optionItem.kind.ordinal() >= 33 && optionItem.kind.ordinal() < 37)) {
                    shownItems.add(optionItem);
                }
            }
            // Adding lazyItem here lets case 33 of onItemClick later remove this very entry.
            shownItems.add((OptionItem) lazyItem.getValue());
            items.addAll(shownItems);
        }
    }

    /**
     * Handles a click on any option row; items that are not clickable are ignored. Switch rows
     * support only MEDIA. Any other row first logs an analytics event for some ordinals and then
     * runs its action. Unless a branch returns early, the dialog is dismissed at the end,
     * including after errors caught while starting activities.
     */
    public static final void onItemClick(AppOptionsSheet sheet, OptionItem option, Object holder, View view) {
        if (option.isClickable()) {
            boolean isSwitch = holder instanceof SwitchViewHolder;
            boolean handled = false;
            if (isSwitch) {
                // The switch has not toggled yet, so the new state is the inverse of its current
                // one.
                boolean checked = !((SwitchViewHolder) holder).switchView.isChecked();
                OptionId kind = option.kind;
                switch (kind) {
                    case MEDIA:
                        // Without pro, the upgrade screen is shown, handled stays false and the
                        // switch is not toggled, so it keeps its old state; the dialog is still
                        // dismissed below.
                        if (!sheet.config.isPro()) {
                            sheet.proUpgradeManager.showUpgrade(null, UpgradeSource.UNKNOWN);
                        } else {
                            if (checked) {
                                sheet.activityOptions.mediaApps().add(sheet.item);
                            } else {
                                sheet.activityOptions.mediaApps().remove(sheet.item);
                            }
                            handled = true;
                        }
                        if (handled) {
                            // The row is told of the click only after the media list changed; for
                            // a SwitchItem that toggles the switch to match.
                            option.onClicked((RecyclerView.ViewHolder) holder, view);
                        }
                        break;
                    default:
                        // Any other kind on a switch row throws.
                        throw new SwitchCaseException(option.kind);
                }
            } else {
                // The cases below are OptionId ordinals.
                String eventName;
                // Ordinals 7 and 9 share one event, as do 26 and 27; ordinals without an event
                // name log nothing.
                switch (option.kind.ordinal()) {
                    case 4:
                        eventName = "details_mu_bl_add";
                        break;
                    case 5:
                        eventName = "details_mu_bl_remove";
                        break;
                    case 6:
                        eventName = "details_blacklist_remove";
                        break;
                    case 7:
                    case 9:
                        eventName = "details_favorites_add";
                        break;
                    case 11:
                        eventName = "details_usage_stats";
                        break;
                    case 13:
                        eventName = "details_blacklist_add";
                        break;
                    case 15:
                        eventName = "details_uninstall";
                        break;
                    case 17:
                        eventName = "details_media_expanded";
                        break;
                    case 26:
                    case 27:
                        eventName = "details_shortcut_add";
                        break;
                    default:
                        eventName = null;
                        break;
                }
                if (eventName != null) {
                    sheet.connection.logEvent(eventName, null);
                }
                // Cases that return skip the dismiss at the end, leaving the dialog open or to the
                // started action; cases that break reach the dismiss.
                switch (option.kind.ordinal()) {
                    case 1: {
                        Context context = sheet.context;
                        String packageName = sheet.item.key.packageName;
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(new Uri.Builder().scheme("market").authority("details")
                                .appendQueryParameter("id", packageName).build());
                        intent.putExtra("android.intent.extra.REFERRER",
                                new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build());
                        Context launchContext = sheet.context;
                        CommonUtils.addLaunchFlags(intent, false, 1);
                        // Source bounds come from the clicked view's position on screen, or stay
                        // null when there is no view.
                        intent.setSourceBounds(view != null ? ViewInsetsUtils.screenBounds(view) : null);
                        LaunchOptions animations = LaunchOptions.INSTANCE;
                        Bundle bundle = animations.forView(view);
                        // Launch options come from the view when it yields a bundle, else from the
                        // context.
                        Bundle options = bundle == null ? animations.forContext(launchContext) : bundle;
                        try {
                            launchContext.startActivity(intent, options);
                            break;
                        } catch (ActivityNotFoundException e) {
                            // No app handles the store link, so a short toast is shown instead.
                            ToastHelper.show(launchContext, R.string.error_app_not_available, launchContext, Toast.LENGTH_SHORT);
                            break;
                        } catch (Exception e) {
                            ErrorHandler errorHandler = ErrorHandler.INSTANCE;
                            errorHandler.showError(launchContext, R.string.error_unknown);
                            errorHandler.handle(e, null);
                            break;
                        }
                    }
                    case 2:
                    case 3:
                    case 35: {
                        // EDIT_PARENT_POP_UP edits the parent of the source, and the other kinds
                        // edit the source's own item. The cast holds because createPopUpItem is
                        // only called with that kind when the source is a ParentPopUpItem.
                        ActivityHolder target = option.kind == OptionId.EDIT_PARENT_POP_UP
                                ? ((ParentPopUpItem) sheet.itemSource).parent
                                : sheet.itemSource.getItem();
                        // pendingItem is cleared before the edit task is launched on the sheet's
                        // scope.
                        sheet.factory.pendingItem = null;
                        BuildersKt.launch(sheet.storeProvider, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new EditPopUpTask(sheet, target, null));
                        break;
                    }
                    // Ordinals 4 to 6 only change the suggestion blacklist or the blacklist; their
                    // events were already logged above.
                    case 4:
                        sheet.activityOptions.suggestionBlacklist().add(sheet.item);
                        break;
                    case 5:
                        sheet.activityOptions.suggestionBlacklist().remove(sheet.item);
                        break;
                    case 6:
                        sheet.activityOptions.blacklist().remove(sheet.item);
                        break;
                    case 7:
                    // Adds the item to favorites, clears pendingItem and opens the favorites
                    // screen.
                    case 9: {
                        sheet.activityOptions.favorites().add(sheet.item);
                        sheet.factory.pendingItem = null;
                        sheet.navigator.openFavorites();
                        break;
                    }
                    // Opens favorites without changing them.
                    case 8: {
                        sheet.factory.pendingItem = null;
                        sheet.navigator.openFavorites();
                        break;
                    }
                    case 10:
                        // The app info screen opens from the item, using the clicked view's screen
                        // bounds and launch options.
                        sheet.item.showAppInfo(sheet.settings.getActivityContext(), ViewInsetsUtils.screenBounds(view),
                                LaunchOptions.INSTANCE.forView(view));
                        break;
                    case 11: {
                        ActivityHolder target = sheet.item;
                        // Usage stats are built only for apps; any other item type here throws.
                        if (!(target instanceof AppItem)) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        AppItem appItem = (AppItem) target;
                        // The app item computes this intent lazily, and it can be null. Every path
                        // inside the if block ends with break, so the error toast after the block
                        // is shown only when the intent is null.
                        Intent intent = (Intent) appItem.usageStatsIntent.getValue();
                        if (intent != null) {
                            Context context = appItem.context;
                            IntentHelper.prepareLaunch(intent, false, 1, view);
                            LaunchOptions animations = LaunchOptions.INSTANCE;
                            Bundle bundle = animations.forView(view);
                            Bundle options = bundle == null ? animations.forContext(context) : bundle;
                            try {
                                context.startActivity(intent, options);
                                break;
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.show(context, R.string.error_app_not_available, context, Toast.LENGTH_SHORT);
                                break;
                            } catch (Exception e) {
                                ErrorHandler errorHandler = ErrorHandler.INSTANCE;
                                errorHandler.showError(context, R.string.error_unknown);
                                errorHandler.handle(e, null);
                                break;
                            }
                        }
                        Context context = appItem.context;
                        ToastHelper.show(context, R.string.error_unknown, context, Toast.LENGTH_SHORT);
                        break;
                    }
                    case 12: {
                        // Builds a CategoryHelper from the picker dependencies plus this sheet's
                        // screen, navigator and dialog manager.
                        CategoryPickerDependencies categoryPickerDependencies = sheet.categoryPickerDependencies;
                        Screen screen = sheet.screen;
                        ScreenNavigator screenNavigator = sheet.navigator;
                        DialogManager analyticsService = sheet.analyticsService;
                        CoroutineScope storeProvider = categoryPickerDependencies.storeProvider;
                        SearchNavigator searchNavigator = categoryPickerDependencies.searchNavigator;
                        UserItemLists userItemLists = categoryPickerDependencies.activityOptions;
                        ItemCache itemCache = categoryPickerDependencies.itemCache;
                        CategoryHelper categoryHelper = new CategoryHelper(storeProvider, searchNavigator,
                                userItemLists, itemCache, screen, screenNavigator, analyticsService);
                        ActivityHolder target = sheet.item;
                        // Result holder handed to the picker action, starting empty.
                        Ref.ObjectRef result = new Ref.ObjectRef();
                        Iterable searchItems = searchNavigator.getItems();
                        ArrayList<StoredShortcutItem> categories = new ArrayList<>();
                        // Keeps only the search items that are categories; the cast expects every
                        // search item to be a StoredShortcutItem.
                        for (Object next : searchItems) {
                            if (((StoredShortcutItem) next).isCategory()) {
                                categories.add((StoredShortcutItem) next);
                            }
                        }
                        ArrayList<Pair> pairs = new ArrayList<>();
                        for (StoredShortcutItem category : categories) {
                            // A category with no contents yields no pair and is left out of the
                            // picker.
                            CategoryContents contents = UserItemLists.Defaults.getContents(
                                    categoryHelper.activityOptions, category, false, 2, null);
                            Pair pair;
                            if (contents == null) {
                                pair = null;
                            } else {
                                pair = new Pair<>(category, contents);
                            }
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        }
                        // The picker is shown by posting an action to the helper's executor, not
                        // directly from this handler.
                        categoryHelper.executor.post(new ShowCategoryPickerAction(result, target, categoryHelper, pairs));
                        break;
                    }
                    case 13: {
                        DialogManager analyticsService = sheet.analyticsService;
                        UserItemLists userItemLists = sheet.activityOptions;
                        ActivityHolder target = sheet.item;
                        // Adding the item to the blacklist is handed to a dialog action shown
                        // through the dialog manager.
                        analyticsService.showDialog(false, null,
                                new BlacklistAddAction(target, userItemLists));
                        break;
                    }
                    // Ordinals 15 and 29 both call the item's own remove, passing the home list
                    // controller.
                    case 15:
                    case 29:
                        sheet.item.remove(sheet.settings);
                        break;
                    // Removes a no-longer-installed app, keyed by its package and the serial
                    // number of its user profile; the task gets a one-element key list and is
                    // started with run() right here.
                    case 16: {
                        ItemKey key = sheet.item.key;
                        String packageName = key.packageName;
                        long serialNumber = sheet.userProfiles.getSerialNumber(key.user);
                        PackageUserKey packageUserKey = new PackageUserKey(packageName, serialNumber);
                        RemoveUninstalledAppsDependencies removeUninstalledAppsDependencies = sheet.removeUninstalledAppsDependencies;
                        List keys = Collections.singletonList(packageUserKey);
                        CoroutineScope storeProvider = removeUninstalledAppsDependencies.storeProvider;
                        SearchNavigator searchNavigator = removeUninstalledAppsDependencies.searchNavigator;
                        Database database = removeUninstalledAppsDependencies.database;
                        StateStore stateStore = removeUninstalledAppsDependencies.stateStore;
                        new RemoveUninstalledAppsTask(keys, storeProvider, searchNavigator, database, stateStore).run();
                        break;
                    }
                    case 18:
                    case 36: {
                        // isEditingItem is set before the edit dialog is shown; the branch
                        // returns, so this sheet is not dismissed here.
                        sheet.factory.isEditingItem = true;
                        sheet.analyticsService.showDialog(false, null,
                                new EditIconOrNameAction(sheet));
                        return;
                    }
                    case 19:
                    case 20: {
                        ActivityHolder target = sheet.item;
                        if (!(target instanceof WidgetItem)) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        // For widgets with flag 128, resizing happens in the current launcher
                        // mode, which must be a WidgetResizeMode. The widget is handed to that
                        // mode, and the dialog is dismissed by hand because the branch returns.
                        if (((WidgetItem) target).hasFlag(128)) {
                            LauncherMode mode = sheet.factory.getMode();
                            if (!(mode instanceof WidgetResizeMode)) {
                                throw new IllegalArgumentException("Failed requirement.".toString());
                            }
                            ((WidgetResizeMode) mode).widget = (WidgetItem) sheet.item;
                            sheet.dialog.dismiss();
                            return;
                        }
                        DialogManager analyticsService = sheet.analyticsService;
                        WidgetResizeDependencies widgetResizeDependencies = sheet.widgetResizeDependencies;
                        ScreenNavigator screenNavigator = sheet.settings.getNavigator();
                        WidgetHost.Factory hostFactory = widgetResizeDependencies.widgetHostFactory;
                        Timer timer = widgetResizeDependencies.timer;
                        WidgetManager widgetManager = widgetResizeDependencies.widgetManager;
                        UserItemLists userItemLists = widgetResizeDependencies.activityOptions;
                        // Other widgets get a resize screen that replaces the dialog's content, so
                        // the dialog is not dismissed.
                        analyticsService.updateDialog(new WidgetResizeScreen(screenNavigator, hostFactory, timer,
                                widgetManager, userItemLists, (WidgetItem) target), null);
                        return;
                    }
                    case 21: {
                        if (!(sheet.item instanceof WidgetItem)) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        // Reconfiguring runs as a coroutine on the sheet's scope; the check above
                        // requires the item to be a widget.
                        BuildersKt.launch(sheet.storeProvider, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ReconfigureWidgetTask(sheet, null));
                        break;
                    }
                    case 22: {
                        DialogManager analyticsService = sheet.analyticsService;
                        SharedPreferences prefs = sheet.prefs;
                        // The current swap setting, false when never stored, is passed to the
                        // dialog action with the preferences it will change.
                        boolean swapped = prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
                        analyticsService.showDialog(false, null,
                                new ReplaceClockAction(swapped, prefs));
                        return;
                    }
                    case 23: {
                        DialogManager analyticsService = sheet.analyticsService;
                        WidgetManager widgetManager = sheet.widgetManager;
                        WidgetItem widgetItem = (WidgetItem) sheet.item;
                        // A fillMode of 1 counts as filling the screen; any other value counts as
                        // not.
                        boolean fillsScreen = widgetItem.fillMode == 1;
                        analyticsService.showDialog(false, null,
                                new FillScreenAction(fillsScreen, widgetManager, widgetItem));
                        return;
                    }
                    case 24: {
                        // pendingItem is cleared before the replace task starts.
                        sheet.factory.pendingItem = null;
                        BuildersKt.launch(sheet.storeProvider, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ReplaceWidgetTask(sheet, null));
                        break;
                    }
                    case 25:
                        sheet.item.remove(sheet.settings);
                        break;
                    case 26:
                        // The host performs the pin to favorites, and the branch returns without
                        // dismissing.
                        sheet.host.perform(new PinToFavoritesAction(sheet));
                        return;
                    case 27:
                    case 28:
                        // Ordinals 27 and 28 share one host action, which receives the clicked
                        // option to act on.
                        sheet.host.perform(new AppListShortcutAction(sheet, option));
                        break;
                    case 30:
                        // Opens the action picker for the current tap gesture; ordinal 31 does the
                        // same for swipe up.
                        sheet.getHost(sheet.activityOptions.getTapAction());
                        break;
                    case 31:
                        sheet.getHost(sheet.activityOptions.getSwipeUpAction());
                        break;
                    case 32: {
                        // A stored icon type of 2 sets the flag; a missing preference reads as 1,
                        // so the flag is false.
                        boolean usesNiagaraIcon = sheet.prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2;
                        sheet.analyticsService.showDialog(false, null,
                                new IconTypeAction(sheet, usesNiagaraIcon));
                        return;
                    }
                    case 33: {
                        // The delayed transition animates the list changes that follow on the
                        // dialog's content.
                        TransitionManager.beginDelayedTransition(sheet.dialog.contentView, null);
                        SortedList sheetItems = sheet.items;
                        long dividerId = IdGenerator.nextId();
                        // A divider with a fresh id and view type 3 is added, then the held-back
                        // options; the SortedList places each one by its OptionId.
                        sheetItems.add(sheet.new OptionItem(OptionId.EXPANDED_DIVIDER, dividerId, 3));
                        sheetItems.addAll(sheet.visibleItems);
                        // Reading lazyItem returns the instance added in the constructor, so the
                        // removal finds it.
                        OptionItem moreItem = (OptionItem) sheet.lazyItem.getValue();
                        // Remove the "more" entry from the sorted list.
                        sheetItems.remove(moreItem);
                        return;
                    }
                    case 38:
                        // Opens the launcher settings from the clicked view.
                        SettingsActivity.Companion.open(sheet.context, view);
                        break;
                    case 39: {
                        // Opens the pro offer's own action from the clicked view.
                        sheet.niagaraState().action.open(view);
                        break;
                    }
                    default: {
                        // Any ordinal without a case throws SwitchCaseException, after its event,
                        // if any, was logged above.
                        throw new SwitchCaseException(option.kind);
                    }
                }
            }
            // Reached after every branch that breaks and after the switch path, whether or not the
            // click changed anything.
            sheet.dialog.dismiss();
        }
    }

    /**
     * Opens the action picker for a floating-button gesture, using the sources from actionPickerSources.
     */
    public final void getHost(GestureAction action) {
        // Action type 11 is only available in the pro version.
        if (action.type == 11 && !config.isPro()) {
            // Without pro, the upgrade dialog is shown through the dialog manager and no picker
            // opens.
            proUpgradeManager.showUpgradeDialog(analyticsService);
            return;
        }
        ScreenNavigator navigator = this.navigator;
        ActionPickerSources actionPickerSources = this.actionPickerSources;
        // The picker is built from the gesture's current action and all the choice sources the
        // sheet was given.
        ActionPickerScreen pickerScreen = new ActionPickerScreen(actionPickerSources.payload, action, actionPickerSources.apps, actionPickerSources.shortcuts,
                actionPickerSources.contacts, actionPickerSources.actions, actionPickerSources.icons);
        navigator.open(pickerScreen);
    }

    /**
     * Returns a two-entry list: the favorites pin first, then the app-list pin.
     */
    public final List<OptionItem> shortcutItems() {
        OptionItem[] items = new OptionItem[2];
        items[0] = createItem(OptionId.SHORTCUT_PIN_AND_ADD_TO_FAVORITES);
        OptionItem pinToAppList = createItem(OptionId.SHORTCUT_PIN_AND_ADD_TO_APP_LIST);
        items[1] = pinToAppList;
        return CollectionsKt.listOf(items);
    }

    /**
     * Returns the cached pro offer; the first call builds it.
     */
    public final ProUpgradeManager.Offer niagaraState() {
        return (ProUpgradeManager.Offer) lazyDummy.getValue();
    }

    /**
     * Appends the common options for an app or a pinned shortcut. Uninstalled items get only
     * install and remove, and the feed editor stops after app info, uninstall and the tip.
     * Example: an installed non-system app on the home screen, in no list and not in suggestions,
     * with app info and a usage stats intent, gets app info, uninstall, edit icon or name, usage
     * stats, favorites add, pop-up edit (when not under a parent pop-up) and add to category.
     */
    public final void itemsFor(ActivityHolder item, List<OptionItem> list) {
        if (!item.isInstalled()) {
            list.add(createItem(OptionId.INSTALL));
            list.add(createItem(OptionId.REMOVE_UNINSTALLED));
            return;
        }
        ItemKey screenType = factory.screenType;
        UserItemLists activityOptions = this.activityOptions;
        boolean onHome = screenType == ScreenType.HOME;
        // Each list membership is checked once up front and reused below.
        boolean isFavorite = CollectionsKt.contains(activityOptions.favorites().items, item);
        boolean isBlacklisted = CollectionsKt.contains(activityOptions.blacklist().items, item);
        boolean isSuggestionBlocked = CollectionsKt.contains(activityOptions.suggestionBlacklist().items, item);
        boolean isApp = item instanceof AppItem;
        boolean isSystemApp = isApp && ((AppItem) item).isSystemApp;
        boolean inFeedEditor = screenType == ScreenType.EDIT_FEED;
        if (item.hasAppInfo()) {
            list.add(createItem(OptionId.APP_INFO));
        }
        if (isApp) {
            if (isSystemApp) {
                // System apps get a non-clickable explanation row instead of uninstall. Defaults
                // 222 (0xDE) drop the icon and title, keep only the resolved summary, use view
                // type 4 and take a fresh id.
                list.add(new ActionItem(OptionId.NO_UNINSTALL, 0, null, 0, null,
                        R.string.app_options_system_app_explanation, null, 0L, 4, false, 222));
            } else {
                list.add(createItem(OptionId.UNINSTALL));
            }
            // The calendar tip is added only when this bit is set, and is built the same way as
            // the system app note.
            if ((((AppItem) item).flags & 0x4000L) == 16384L) {
                list.add(new ActionItem(OptionId.CALENDAR_LAUNCH_TIP, 0, null, 0, null,
                        R.string.pref_calendar_agenda_launch_tip_long, null, 0L, 4, false, 222));
            }
        }
        // In the feed editor, only the entries above are shown.
        if (inFeedEditor) {
            return;
        }
        boolean isLaunchResult = item instanceof StoredShortcutItem;
        // Categories edit their icon or name through the prominent entry added by the constructor,
        // so the plain entry is skipped for them.
        if (!isLaunchResult || !((StoredShortcutItem) item).isCategory()) {
            list.add(createItem(OptionId.EDIT_ICON_OR_NAME));
        }
        if (isApp) {
            // A blacklisted app gets the remove option; of the others, only system apps get the
            // add option here.
            if (isBlacklisted) {
                list.add(createItem(OptionId.BLACKLIST_REMOVE));
            } else if (isSystemApp) {
                list.add(createItem(OptionId.BLACKLIST_ADD));
            }
        }
        if (isApp && (Intent) ((AppItem) item).usageStatsIntent.getValue() != null) {
            list.add(createItem(OptionId.USAGE_STATS));
        }
        // A blocked item can be re-added to suggestions; otherwise removal is offered only on the
        // home screen, for items that are not favorites and do appear in the suggestions.
        if (isSuggestionBlocked) {
            list.add(createItem(OptionId.SUGGESTIONS_ADD));
        } else if (onHome && !isFavorite
                && CollectionsKt.contains(this.activityOptions.suggestions().items, item)) {
            list.add(createItem(OptionId.SUGGESTIONS_REMOVE));
        }
        // Exactly one favorites entry is added: edit when already a favorite, add-from-blacklist
        // when hidden, else plain add.
        if (isFavorite) {
            list.add(createItem(OptionId.FAVORITES_EDIT));
        } else if (isBlacklisted) {
            list.add(createItem(OptionId.FAVORITES_ADD_FROM_BLACKLIST));
        } else {
            list.add(createItem(OptionId.FAVORITES_ADD));
        }
        // The pop-up entry skips categories and items already shown under a parent pop-up.
        if ((!isLaunchResult || !((StoredShortcutItem) item).isCategory()) && !(itemSource instanceof ParentPopUpItem)) {
            list.add(createPopUpItem(OptionId.EDIT_POP_UP_EXPANDED, item));
        }
        boolean isMediaApp;
        // isMediaApp is true only when the item is marked as a media app and the user has pro; it
        // becomes the switch's initial state.
        if (CollectionsKt.contains(activityOptions.mediaApps().items, item) && config.isPro()) {
            isMediaApp = true;
        } else {
            isMediaApp = false;
        }
        // App flags: 0x4000 marks calendar apps, 0x10 marks media apps.
        long flags = isApp ? ((AppItem) item).flags : 0L;
        // The switch appears for marked media apps with pro, or for any app whose flags carry
        // 0x10; in the second case it starts unchecked unless isMediaApp is also true.
        if (isMediaApp || (flags & 0x10L) == 16L) {
            OptionId media = OptionId.MEDIA;
            switch (media) {
                case MEDIA: {
                    long id = IdGenerator.nextId();
                    Context context = this.context;
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_music_note_24dp);
                    CharSequence text = this.context.getText(R.string.app_options_music);
                    CharSequence summary = this.context.getText(R.string.app_options_music_summary);
                    // SwitchItem gets view type 1 and this fresh id, and keeps the drawable, title
                    // and summary passed here.
                    list.add(new SwitchItem(media, id, 1, drawable, text, summary, isMediaApp));
                    break;
                }
                default:
                    throw new SwitchCaseException(media);
            }
        }
        // Add to category is always the last entry appended for installed items outside the feed
        // editor.
        list.add(createItem(OptionId.ADD_TO_CATEGORY));
    }

    /**
     * Accepts only the three pop-up kinds and throws for any other. The title is the pop-up edit
     * string formatted with the item's label, and defaults 1004 (0x3EC) keep that title, resolve
     * the icon and leave the summary null.
     */
    public final OptionItem createPopUpItem(OptionId optionId, ActivityHolder self) {
        if (!CollectionsKt.listOf(new OptionId[]{OptionId.EDIT_POP_UP_PROMINENT, OptionId.EDIT_POP_UP_EXPANDED,
                OptionId.EDIT_PARENT_POP_UP}).contains(optionId)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        String title = context.getString(R.string.pop_up_edit, self.label);
        return new ActionItem(optionId, R.drawable.ic_pop_up, null, 0, title, 0, null, 0L, 0, false, 1004);
    }

    @Override
    public SortedItemAdapter.Holder onCreateViewHolder(View view, int layoutId) {
        BaseItemAdapter.ItemHolder holder;
        switch (layoutId) {
            case R.layout.details_sheet_tile_secondary:
                holder = new ActionViewHolder(view);
                break;
            case R.layout.dialog_sheet_tile_divider:
                holder = new DividerViewHolder(view);
                break;
            case R.layout.dialog_sheet_tile_no_selection_indicator:
                holder = new ActionViewHolder(view);
                break;
            case R.layout.dialog_sheet_tile_switch:
                holder = new SwitchViewHolder(view);
                break;
            default:
                throw new SwitchCaseException(layoutId);
        }
        return holder;
    }

    /**
     * Builds a standard entry for a kind, chosen by its ordinal. Most use defaults 1012, giving an
     * icon and title only. Ordinals 4, 5, 6 and 9 use 980, which keeps and resolves the summary
     * resource, so they show a second line. Kinds that share a case look the same, for example 7
     * and 26. An ordinal with no case throws.
     */
    public final OptionItem createItem(OptionId optionId) {
        // The cases are OptionId ordinals.
        switch (optionId.ordinal()) {
            case 1:
                return new ActionItem(optionId, R.drawable.ic_get_app_24dp, null, R.string.app_options_install, null,
                        0, null, 0L, 0, false, 1012);
            case 4:
                return new ActionItem(optionId, R.drawable.ic_block_white_24dp, null,
                        R.string.app_options_suggestion_remove, null, R.string.app_options_suggestion_remove_summary,
                        null, 0L, 0, false, 980);
            case 5:
                return new ActionItem(optionId, R.drawable.ic_done_24dp, null, R.string.app_options_suggestions_add,
                        null, R.string.app_options_suggestions_add_summary_v2, null, 0L, 0, false, 980);
            case 6:
                return new ActionItem(optionId, R.drawable.ic_visibility_24dp, null,
                        R.string.app_options_blacklist_remove, null, R.string.app_options_shortcut_add, null, 0L, 0,
                        false, 980);
            case 7:
            case 26:
                return new ActionItem(optionId, R.drawable.ic_star, null, R.string.app_options_favorite, null, 0,
                        null, 0L, 0, false, 1012);
            case 8:
                return new ActionItem(optionId, R.drawable.ic_star, null, R.string.app_options_edit_favorites, null,
                        0, null, 0L, 0, false, 1012);
            case 9:
                return new ActionItem(optionId, R.drawable.ic_star, null, R.string.app_options_favorite, null,
                        R.string.app_options_favorite_from_blacklist_summary, null, 0L, 0, false, 980);
            case 10:
                return new ActionItem(optionId, R.drawable.ic_info_24dp, null, R.string.app_options_info, null, 0,
                        null, 0L, 0, false, 1012);
            case 11:
                return new ActionItem(optionId, R.drawable.ic_hourglass_24dp, null,
                        R.string.app_options_show_usage_stats, null, 0, null, 0L, 0, false, 1012);
            case 12:
                return new ActionItem(optionId, R.drawable.ic_category, null, R.string.app_options_add_to_category,
                        null, 0, null, 0L, 0, false, 1012);
            case 13:
                return new ActionItem(optionId, R.drawable.ic_eye_crossed_24dp, null,
                        R.string.app_options_app_list_blacklist_add, null, 0, null, 0L, 0, false, 1012);
            case 15:
                return new ActionItem(optionId, R.drawable.ic_delete_24dp, null, R.string.app_options_uninstall, null,
                        0, null, 0L, 0, false, 1012);
            case 16:
                return new ActionItem(optionId, R.drawable.ic_clear_24dp, null, R.string.app_options_remove, null, 0,
                        null, 0L, 0, false, 1012);
            case 17:
                return new ActionItem(optionId, R.drawable.ic_music_note_24dp, null, R.string.app_options_music, null,
                        0, null, 0L, 0, false, 1012);
            case 18:
            case 36:
                return new ActionItem(optionId, R.drawable.ic_edit_24dp, null, R.string.app_options_edit_icon_or_name,
                        null, 0, null, 0L, 0, false, 1012);
            case 19:
                return new ActionItem(optionId, R.drawable.ic_crop_24dp, null,
                        R.string.app_options_widget_move_and_resize, null, 0, null, 0L, 0, false, 1012);
            case 20:
                return new ActionItem(optionId, R.drawable.ic_crop_24dp, null, R.string.app_options_widget_resize,
                        null, 0, null, 0L, 0, false, 1012);
            case 21:
                return new ActionItem(optionId, R.drawable.ic_edit_24dp, null,
                        R.string.pref_custom_widget_reconfigure, null, 0, null, 0L, 0, false, 1012);
            case 22:
                return new ActionItem(optionId, R.drawable.ic_autorenew_24dp, null, R.string.widget_replace_clock,
                        null, 0, null, 0L, 0, false, 1012);
            case 23:
                return new ActionItem(optionId, R.drawable.ic_double_arrow_horizontal_24dp, null,
                        R.string.app_options_widget_fill_screen, null, 0, null, 0L, 0, false, 1012);
            case 24:
                return new ActionItem(optionId, R.drawable.ic_widget_24dp, null, R.string.pref_custom_widget_replace,
                        null, 0, null, 0L, 0, false, 1012);
            case 25:
            case 29:
                return new ActionItem(optionId, R.drawable.ic_delete_24dp, null, R.string.app_options_remove, null, 0,
                        null, 0L, 0, false, 1012);
            case 27:
                return new ActionItem(optionId, R.drawable.ic_alphabet_24dp, null, R.string.app_options_shortcut_add,
                        null, 0, null, 0L, 0, false, 1012);
            case 28:
                return new ActionItem(optionId, R.drawable.ic_delete_24dp, null,
                        R.string.app_options_app_list_blacklist_add_shortcut, null, 0, null, 0L, 0, false, 1012);
            case 38:
                return new ActionItem(optionId, R.drawable.settings_gear, null, R.string.pref_title, null, 0, null,
                        0L, 0, false, 1012);
            default:
                throw new SwitchCaseException(optionId);
        }
    }

    @Override
    public void onViewRecycled(SortedItemAdapter.Holder holder) {
        // Clears any animation left on the row before its view is reused.
        holder.itemView.clearAnimation();
    }

    /**
     * Base entry of the sheet: kind decides the sort order, id decides identity and viewType
     * decides the layout.
     */
    public class OptionItem implements SortedItemAdapter.Item {
        public final OptionId kind;
        public final long id;
        public final int viewType;

        public OptionItem(OptionId kind, long id, int viewType) {
            this.kind = kind;
            this.id = id;
            this.viewType = viewType;
        }

        @Override
        public boolean hasSameContents(Object other) {
            // Contents never count as the same, so a matching item is always treated as changed.
            return false;
        }

        // Plain items such as dividers don't react to clicks.
        public boolean isClickable() {
            return false;
        }

        @Override
        public int compareTo(Object other) {
            // Order follows the OptionId declaration order, and the cast expects every compared
            // item to be an OptionItem.
            return kind.compareTo(((OptionItem) other).kind);
        }

        @Override
        public int getLayoutId() {
            // viewType is turned into an index by LauncherUtils.ordinalOf, and each index picks a
            // tile layout; an index outside 0 to 3 throws.
            int index = LauncherUtils.ordinalOf(viewType);
            switch (index) {
                case 0:
                    return R.layout.dialog_sheet_tile_switch;
                case 1:
                    return R.layout.dialog_sheet_tile_no_selection_indicator;
                case 2:
                    return R.layout.dialog_sheet_tile_divider;
                case 3:
                    return R.layout.details_sheet_tile_secondary;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Called after a click on this item was handled.
        public void onClicked(RecyclerView.ViewHolder holder, View view) {}

        @Override
        public boolean isSameItem(Object other) {
            // Identity is the id alone, so two items of one kind with different ids stay distinct.
            return id == ((OptionItem) other).id;
        }
    }

    /**
     * Entry with an icon, a title and an optional summary, each resolved from resources or taken
     * as given, depending on the defaults mask.
     */
    public class ActionItem extends OptionItem {
        public final CharSequence title;
        public final CharSequence summary;
        public boolean clickable;
        public final Drawable icon;

        // Each set bit of defaults makes the matching argument fall back to its default value.
        public ActionItem(OptionId kind, int iconRes, Drawable drawable, int titleRes, CharSequence title,
                int summaryRes, CharSequence summary, long id, int viewType, boolean clickable, int defaults) {
            // The defaults bits work as follows: 0x80 takes a fresh id from IdGenerator.nextId(), 0x100
            // forces viewType 2, 0x2 drops iconRes, 0x4 resolves iconRes into a drawable, 0x8
            // drops titleRes, 0x10 resolves titleRes into text, 0x20 drops summaryRes, 0x40
            // resolves summaryRes into text, and 0x200 forces clickable. For example, 1012 (0x3F4)
            // sets 0x200, 0x100, 0x80, 0x40, 0x20, 0x10 and 0x4. The result is a clickable item of
            // viewType 2 with a fresh id, its icon and title taken from resources, and a null
            // summary because 0x20 zeroes summaryRes before 0x40 resolves it.
            super(kind, (defaults & 0x80) != 0 ? IdGenerator.nextId() : id, (defaults & 0x100) != 0 ? 2 : viewType);
            // 0x2 is checked before 0x4, so setting both yields no icon.
            if ((defaults & 2) != 0) {
                iconRes = 0;
            }
            Drawable iconDrawable;
            if ((defaults & 4) != 0) {
                if (iconRes != 0) {
                    iconDrawable = ContextCompat.getDrawable(AppOptionsSheet.this.context, iconRes);
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = drawable;
            }
            if ((defaults & 8) != 0) {
                titleRes = 0;
            }
            CharSequence titleText = (defaults & 0x10) != 0
                    ? titleRes != 0 ? AppOptionsSheet.this.context.getString(titleRes) : null
                    : title;
            // With 980 (0x3D4), 0x20 is clear, so a summary resource such as the one in createItem
            // case 4 is kept, and 0x40 resolves it into text.
            int summaryResId = 0;
            if ((defaults & 0x20) == 0) {
                summaryResId = summaryRes;
            }
            CharSequence summaryText = (defaults & 0x40) != 0
                    ? summaryResId != 0 ? AppOptionsSheet.this.context.getString(summaryResId) : null
                    : summary;
            boolean isClickable = (defaults & 0x200) != 0 ? true : clickable;
            this.title = titleText;
            this.summary = summaryText;
            this.clickable = isClickable;
            // Any icon is wrapped in a ScaledDrawable with factor 0.6666667; a missing icon stays
            // null.
            this.icon = iconDrawable != null ? new ScaledDrawable(iconDrawable, 0.6666667F) : null;
        }

        @Override
        public final boolean isClickable() {
            return clickable;
        }
    }

    /**
     * Toggle entry, used for the media option; its checked value is only the state shown when
     * bound.
     */
    public final class SwitchItem extends ActionItem {
        public final boolean checked;

        public SwitchItem(OptionId kind, long id, int viewType, Drawable drawable, CharSequence title,
                CharSequence summary, boolean checked) {
            // 554 (0x22A) sets 0x200, 0x20, 0x8 and 0x2: the entry is clickable, the icon, title
            // and summary come from the given values, and the id and view type are kept as passed.
            super(kind, 0, drawable, 0, title, 0, summary, id, viewType, false, 554);
            this.checked = checked;
        }

        /**
         * Flips the switch on screen; the cast holds as long as SwitchItem rows get the switch
         * layout.
         */
        @Override
        public void onClicked(RecyclerView.ViewHolder holder, View view) {
            ((SwitchViewHolder) holder).switchView.toggle();
        }
    }

    /**
     * Holder for divider rows; it binds nothing and registers a divider click listener with the
     * adapter.
     */
    public final class DividerViewHolder extends BaseItemAdapter<OptionItem>.ItemHolder<OptionItem> {
        public DividerViewHolder(View view) {
            super(view);
            AppOptionsSheet.this.setUpClick(this, view, new DividerClickListener(AppOptionsSheet.this, this));
        }

        @Override
        public void bind(OptionItem item) {
            // Dividers show no item data.
        }
    }

    /**
     * Looks up its three views once; a layout may lack any of them, so every use checks for null.
     */
    public class ActionViewHolder extends BaseItemAdapter<OptionItem>.ItemHolder<ActionItem> {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView summaryView;

        public ActionViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon_image_view);
            titleView = (TextView) view.findViewById(R.id.header_text_view);
            summaryView = (TextView) view.findViewById(R.id.secondary_text_view);
            AppOptionsSheet.this.setUpClick(this, view, new ActionClickListener(AppOptionsSheet.this, this));
            // The icon view is made visible once here; bind only swaps its drawable.
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bind(ActionItem item) {
            ImageView iconView = this.iconView;
            if (iconView != null) {
                iconView.setImageDrawable(item.icon);
            }
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setText(item.title);
            }
            TextView summaryView = this.summaryView;
            if (summaryView != null) {
                CharSequence summary = item.summary;
                // A null or empty summary hides the line with GONE, so it takes no space.
                boolean hasSummary = summary != null && summary.length() != 0;
                summaryView.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
                if (hasSummary) {
                    summaryView.setText(summary);
                }
            }
        }
    }

    /**
     * Action row that also carries a switch.
     */
    public final class SwitchViewHolder extends ActionViewHolder {
        public final SwitchCompat switchView;

        public SwitchViewHolder(View view) {
            super(view);
            switchView = (SwitchCompat) view.findViewById(R.id.compound_button);
        }

        @Override
        public void bind(ActionItem item) {
            super.bind(item);
            // The cast expects this holder to bind only SwitchItem entries; the switch shows the
            // stored checked state, which the MEDIA branch of onItemClick inverts to find the new
            // value.
            switchView.setChecked(((SwitchItem) item).checked);
        }
    }
}
