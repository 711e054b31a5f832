/*
 * Tracks which home-screen onboarding and promotion cards the user has dismissed, as bits in one
 * long word kept in SharedPreferences, and builds each card with its click action. The constructor
 * loads the word and picks the set of cards that fits this device and pro status. If any bit in
 * that set is still clear, it hands the set to ThemeUtils.postDelayed. canShow and
 * shouldShowPromotion decide whether a card may appear. setFlag changes bits, saves them and tells
 * the PromotionManager listener which card changed. Bits and card events are matched only through
 * the entries list, in both directions.
 */
package app.di;

import android.content.SharedPreferences;
import android.os.Build;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.mp.KoinPlatformTools;
import java.util.List;
import java.util.Objects;

/**
 * Manages the display of onboarding elements. It tracks the onboarding items that have been
 * dismissed (and thus should be hidden)
 */
public final class OnboardingManager implements ApplicationConfig.ProStatus, ItemModel, KoinComponent {

    /**
     * Holds the dismissed-card word under the key the constructor reads; setFlag rewrites it on
     * every real change, so it and flags stay in step.
     */
    public final SharedPreferences preferences;
    /**
     * Used here only to log that the onboarding bundle card was opened.
     */
    public final Connection analytics;
    /**
     * Gets the ChangeEvent for each single-bit change made by setFlag, and for each value reported
     * after a pro status change.
     */
    public final PromotionManager listener;

    /**
     * Read for the wellbeing prompt switch and the stored bundle mask; this class never writes to
     * it.
     */
    public final ClipboardService settings;
    /**
     * Shows the dialogs opened by the left alphabet, settings and Xiaomi gesture cards.
     */
    public final DialogManager service;
    /**
     * Supplies pro status to the constructor and canShow, and sends onProStatusChanged calls once
     * this object is registered as a listener.
     */
    public final ApplicationConfig config;
    /**
     * Only its isDebug field is read, to allow the notification card in debug builds.
     */
    public final AppInfo appInfo;
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;

    /** The binary flags representing the onboarding elements that have been dismissed */
    public long flags;

    /**
     * Maps each single-bit value to its card event. Every value and every event appears only once,
     * so the first match found by typeForFlag or shouldShowPromotion is the only one. The value 2
     * has no entry.
     */
    public final List<Pair<Long, ChangeEvent>> entries;

    public OnboardingManager(AppInfo info, ClipboardService settings, SharedPreferences preferences,
                             ApplicationConfig config, PromotionManager listener, DialogManager service,
                             Connection analytics, HomeScreenHolder.HomeScreenModule homeScreenModule)
    {
        this.appInfo = info;
        this.settings = settings;
        this.preferences = preferences;
        this.config = config;
        this.listener = listener;
        this.service = service;
        this.analytics = analytics;
        this.homeScreenModule = homeScreenModule;
        // Dismissed-card flags persist under the same key that setFlag writes. When nothing is
        // stored yet, the default word is used, and every bit set in it counts as already
        // dismissed. The default word sets bit 4 (PRO_PROMOTION), which has no card here.
        this.flags = preferences.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 44989L);
        entries = CollectionsKt.listOf(
                new Pair<>(1L, ChangeEvent.PRO_ONBOARDING_CALENDAR),
                new Pair<>(4L, ChangeEvent.PRO_PROMOTION),
                new Pair<>(8L, ChangeEvent.HIDE_APPS_ONBOARDING),
                new Pair<>(16L, ChangeEvent.NOTIFICATION_ONBOARDING),
                new Pair<>(32L, ChangeEvent.LEFT_ALPHABET_ONBOARDING),
                new Pair<>(64L, ChangeEvent.ONBOARDING_BUNDLE),
                new Pair<>(128L, ChangeEvent.SEARCH_GESTURE_CHANGED),
                new Pair<>(256L, ChangeEvent.FAMILIARIZE_ONBOARDING),
                new Pair<>(512L, ChangeEvent.SETTINGS_ONBOARDING),
                new Pair<>(1024L, ChangeEvent.PRO_ONBOARDING_WEATHER),
                new Pair<>(2048L, ChangeEvent.WELLBEING_ANALYTICS_OPT_IN),
                new Pair<>(4096L, ChangeEvent.XIAOMI_FULL_SCREEN_GESTURES_MIUI_12),
                new Pair<>(8192L, ChangeEvent.ENABLE_MEDIA_SECTION),
                new Pair<>(16384L, ChangeEvent.PRO_BUNDLE),
                new Pair<>(32768L, ChangeEvent.PRO_ICON_ASSISTANT)
        );

        // Picks the cards that matter for this user. 3064 is the sum of the values from 8 to 2048,
        // leaving out 1024; these cards need no pro status. 61433 adds 58369 (0xe401), the
        // pro-only mask that canShow checks, so pro users are counted for both sets.
        long event = this.config.isPro() ? 61433L : 3064L;
        // areEqual treats a null result as not equal, so the wellbeing card stays in the set
        // unless the setting is exactly true.
        if (Intrinsics.areEqual(settings.getFlag("disable_wellbeing_opt_in_prompt"), Boolean.TRUE))
            // remove the wellbeing opt in from the events that should be accounted for
            event &= ~0x800L;

        Objects.requireNonNull(AppInfo.Companion);
        // onboarding card specific to MIUI 12 devices
        int onMiui12 = StringsKt.equals(Build.MANUFACTURER, "xiaomi", true) &&
                SdkVersion.isMiui12 &&
                StringsKt.startsWith(Build.VERSION.INCREMENTAL, "V12.", false) ? 1 : 0;
        // All three tests must pass. The manufacturer match ignores case, but the incremental
        // build prefix "V12." must match exactly. Only then is 0x1000, the value 4096 of the
        // Xiaomi gesture card, added.
        if (onMiui12 != 0) {
            event |= 0x1000L;
        }

        // Posts only when at least one bit of the chosen set is still clear. Example with the
        // default word 44989 and a non-pro user: 44989 & 3064 = 3000. That differs from 3064
        // because the bundle bit 64 is clear, so the callback is posted.
        if ((this.flags & event) != event) {
            ThemeUtils.postDelayed(event, new FlagCallback(this));
        }

        // Registered last, after entries and flags are set, because onProStatusChanged needs
        // entries through typeForFlag.
        config.addListener(this, false);
    }

    @Override
    public Koin getKoin() {
        // Returns the global default Koin context. The card handlers below get their services from
        // its root scope.
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    @Override public void onProStatusChanged(ProStatusChange change) {
        // 58369 is 0xe401, the same pro-only mask that canShow uses. The callback takes one value
        // and maps it with typeForFlag. Unlike in setFlag, a value with no entry throws
        // SwitchCaseException out of this callback.
        ThemeUtils.postDelayed(58369L, new Function1<Object, Object>() {
            @Override public Object invoke(Object flag) {
                long value = ((Number) flag).longValue();
                listener.showPromotion(typeForFlag(value), OnboardingManager.this);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Each case builds a card from a message string, a button label and an icon, and passes a
     * Function2 as the card's action. Handlers that need a service look it up in Koin. This final
     * class does not implement KoinScopeComponent, so the instanceof test is always false and
     * every lookup goes to the root scope of getKoin.
     */
    @Override
    public HomeCard createPromotionCard(final ChangeEvent event, HomeCard.Builder builder) {
        // Only events with a case here can become a card. PRO_PROMOTION has a flag in entries but
        // no case; its bit is set in the default word, so it is not shown.
        switch (event) {
            case PRO_ONBOARDING_CALENDAR:
                return CardFactory.createCard(builder.context, builder,
                        R.string.pref_calendar_home_events_explanation, null,
                        R.string.button_more, null, R.drawable.ic_event_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Calendar card onboarding
                                OnboardingManager manager = OnboardingManager.this;
                                ((CalendarRepository) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null))
                                        .showCalendarCard();
                                return Unit.INSTANCE;
                            }
                        });
            case HIDE_APPS_ONBOARDING:
                return CardFactory.createCard(builder.context, builder,
                        R.string.hide_apps_optimize_app_list, null,
                        R.string.button_sure, null, R.drawable.ic_clean_up_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ((ScreenNavigator) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null))
                                        .showHideApps(false);
                                return Unit.INSTANCE;
                            }
                        });
            case NOTIFICATION_ONBOARDING:
                return CardFactory.createCard(builder.context, builder,
                        R.string.notification_onboarding_title, null,
                        R.string.button_enable, null, R.drawable.ic_message_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Notification icon onboarding
                                OnboardingManager manager = OnboardingManager.this;
                                ((Settings) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(Settings.class), null, null)).flush();
                                return Unit.INSTANCE;
                            }
                        });
            case LEFT_ALPHABET_ONBOARDING:
                return CardFactory.createCard(builder.context, builder,
                        R.string.left_alphabet_onboarding_message, null,
                        R.string.button_okay, null, R.drawable.ic_arrow_back_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Left alphabet onboarding
                                service.showDialog(false, null, new BundleLauncher(OnboardingManager.this));
                                // Dismisses the card after the dialog is requested. setFlag then
                                // reports LEFT_ALPHABET_ONBOARDING to the listener.
                                setFlag(32L, true);
                                return Unit.INSTANCE;
                            }
                        });
            case ONBOARDING_BUNDLE:
                return CardFactory.createCard(builder.context, builder,
                        R.string.onboarding_bundle, null,
                        R.string.button_show_me_how, null, R.drawable.ic_light_bulb_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // The onboarding bundle
                                setFlag(64L, true);
                                analytics.logEvent("onboarding_open_bundle", null);
                                Long storedFlags = settings.getLong("onboarding_bundle_flags");
                                // A missing stored mask falls back to 56, which is 8 + 16 + 32.
                                // The & 0x338 keeps only 8, 16, 32, 256 and 512, so this can only
                                // bring back the hide apps, notification, left alphabet,
                                // familiarize and settings cards.
                                long bundleFlags = (storedFlags != null ? storedFlags.longValue() : 56L) & 0x338L;
                                // The loop stops once 1 << i is larger than the mask. With 56 it
                                // checks i = 0 to 5 and clears 8, 16 and 32 one at a time. Each
                                // single-bit setFlag call saves the word and notifies the listener
                                // about one card that typeForFlag can resolve. A mask of 0 runs no
                                // passes.
                                for (long i = 0; i < Long.SIZE && (1L << i) <= bundleFlags; ++i) {
                                    long bit = 1L << i;
                                    if ((bit & bundleFlags) == bit) {
                                        // show the bundled card again
                                        setFlag(bit, false);
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        });
            case PRO_BUNDLE:
                return CardFactory.createCard(builder.context, builder,
                        R.string.pro_bundle, null,
                        R.string.button_show_me_how, null, R.drawable.ic_niagara_outlined_with_spark, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // The pro bundle
                                setFlag(16384L, true);
                                // 41985 is 1 + 1024 + 8192 + 32768: the pro-only mask 58369
                                // without the pro bundle bit 16384, which was just set.
                                ThemeUtils.postDelayed(41985L, new ProBundleCallback(OnboardingManager.this));
                                return Unit.INSTANCE;
                            }
                        });
            case FAMILIARIZE_ONBOARDING:
                return CardFactory.createCard(builder.context, builder,
                        R.string.familiarize_onboarding_message, null,
                        R.string.button_alright, null, R.drawable.ic_trending_up_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // This card is only an acknowledgement: the button does nothing
                                // but dismiss it.
                                setFlag(256L, true);
                                return Unit.INSTANCE;
                            }
                        });
            case SEARCH_GESTURE_CHANGED:
                return CardFactory.createCard(builder.context, builder,
                        R.string.pref_search_gesture_change_message, null,
                        R.string.button_great, null, R.drawable.ic_gesture_swipe_up, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // As with the familiarize card, the button only sets the card's
                                // own bit.
                                setFlag(128L, true);
                                return Unit.INSTANCE;
                            }
                        });
            case SETTINGS_ONBOARDING:
                return CardFactory.createCard(builder.context, builder,
                        R.string.settings_onboarding_message, null,
                        R.string.button_great, null, R.drawable.settings_gear, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // launch the launcher settings
                                service.showDialog(false, null, new SettingsLauncher(OnboardingManager.this));
                                // The settings dialog is requested and the card is dismissed in
                                // the same click.
                                setFlag(512L, true);
                                return Unit.INSTANCE;
                            }
                        });
            case PRO_ONBOARDING_WEATHER:
                return CardFactory.createCard(builder.context, builder,
                        R.string.weather_enable_prompt, null,
                        R.string.button_show_me_how, null, R.drawable.ic_sun_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ((WeatherController) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(WeatherController.class), null, null)).show();
                                return Unit.INSTANCE;
                            }
                        });
            case WELLBEING_ANALYTICS_OPT_IN:
                return CardFactory.createCard(builder.context, builder,
                        R.string.wellbeing_research_opt_in, null,
                        R.string.button_more, null, R.drawable.ic_volunteer_activism, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Wellbeing analytics opt-in
                                OnboardingManager manager = OnboardingManager.this;
                                WellbeingResearchOptIn setup = (WellbeingResearchOptIn) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(WellbeingResearchOptIn.class), null, null);
                                // Passes an answer built from the resolved opt-in and true to its
                                // requestAction. No bit is changed here.
                                setup.requestAction.invoke(new WellbeingOptInAnswer(setup, true));
                                return Unit.INSTANCE;
                            }
                        });
            case XIAOMI_FULL_SCREEN_GESTURES_MIUI_12:
                return CardFactory.createCard(builder.context, builder,
                        R.string.dialog_xiaomi_gesture_navigation_summary, null,
                        R.string.button_more, null, R.drawable.ic_gesture_swipe_up, null, 0,
                        new Function2<Object, Object, Object>() {
                            // Only shows the gesture dialog. This handler leaves the 4096 bit as
                            // it is.
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Learn more about xiaomi gestures
                                service.showDialog(false, null,
                                        new XiaomiGestureAction(OnboardingManager.this));
                                return Unit.INSTANCE;
                            }
                        });
            case ENABLE_MEDIA_SECTION:
                return CardFactory.createCard(builder.context, builder,
                        R.string.music_apps_introduction, null,
                        R.string.button_more, null, R.drawable.ic_music_note_24dp, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ScreenNavigator navigator = (ScreenNavigator) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null);
                                // Goes through the navigator's state holder to enable its
                                // screenHolder. No bit is changed here.
                                navigator.getStateHolder().screenHolder.setEnabled(true);
                                return Unit.INSTANCE;
                            }
                        });
            case PRO_ICON_ASSISTANT:
                return CardFactory.createCard(builder.context, builder,
                        R.string.icon_assistant_benefit, null,
                        R.string.button_okay, null, R.drawable.ic_pen_tool, null, 0,
                        new Function2<Object, Object, Object>() {
                            @Override
                            public Object invoke(Object target, Object view) {
                                // Icon Assistant
                                OnboardingManager manager = OnboardingManager.this;
                                IconPackPrefs prefs = (IconPackPrefs) ((Object) manager instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) manager).getScope()
                                        : manager.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(IconPackPrefs.class), null, null);
                                // A second, separate lookup gets ScreenNavigator from the same
                                // root scope and hands it to the icon pack prefs resolved above.
                                OnboardingManager owner = OnboardingManager.this;
                                prefs.setNavigator((ScreenNavigator) ((Object) owner instanceof KoinScopeComponent
                                        ? ((KoinScopeComponent) (Object) owner).getScope()
                                        : owner.getKoin().getScopeRegistry().getRootScope())
                                        .get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null));
                                return Unit.INSTANCE;
                            }
                        });
            default:
                // Reached for PRO_PROMOTION and for any event without a case above. Callers get
                // SwitchCaseException, never a null card.
                throw new SwitchCaseException(event);
        }
    }

    /**
     * All three conditions must hold: the bit is still clear, the mask needs pro only if pro is
     * active, and the notification card (16) appears only in debug builds. With the default word
     * 44989 and a pro user, canShow(64) is true and canShow(1024) is false. The pro test applies
     * only when every bit of the mask is in 0xe401.
     */
    public final boolean canShow(long flag) {
        // show only if..
        return (this.flags & flag) != flag && //   the flag is not set
                ((0xe401L & flag) != flag || config.isPro()) && // pro-only cards need pro
                (flag != 16L || appInfo.isDebug);
    }

    public final void setFlag(long mask, boolean dismissed) {
        // If every bit of mask already matches the requested state, nothing is written and no
        // listener is called. Clearing a partly set mask counts as a change.
        if (dismissed ? (this.flags & mask) == mask : (this.flags & mask) == 0L) {
            return ;
        }

        // mask ^ -1 is ~mask, so only the given bits are cleared.
        this.flags = dismissed ? this.flags | mask : this.flags & (mask ^ -1);
        // apply updates the in-memory word at once and writes to storage in the background. The
        // constructor reads this same key when the next instance is created.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("dralalio.launcher.key.ONBOARDING_FLAGS", this.flags);
        editor.apply();

        // The listener is given the event for the whole mask, so only single values listed in
        // entries reach it. A mask such as 24 is still saved, but typeForFlag throws and nobody is
        // told. Example: with 44989, setFlag(64, true) stores 45053 and reports ONBOARDING_BUNDLE.
        // Calling it again returns early.
        try {
            // channel the change to the receiver
            listener.showPromotion(typeForFlag(mask), this);
        } catch (SwitchCaseException ex) {
            // flags without a card type have nobody to notify
        }
    }

    /**
     * Looks for an exact match with one entry's value, not a bit test. 8 gives
     * HIDE_APPS_ONBOARDING, while 2 or 24 throw SwitchCaseException with the number as text.
     */
    public final ChangeEvent typeForFlag(final long event) {
        Pair<Long, ChangeEvent> entry = null;
        Iterator<Pair<Long, ChangeEvent>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Pair<Long, ChangeEvent> candidate = iterator.next();
            if (((Number) candidate.getFirst()).longValue() == event) {
                entry = candidate;
                break;
            }
        }
        if (entry != null && entry.getSecond() != null) {
            return entry.getSecond();
        }
        throw new SwitchCaseException(String.valueOf(event));
    }

    /**
     * Works in the opposite direction to typeForFlag: it finds the value for the event, then
     * defers to canShow, so the dismissed, pro and debug checks are all kept in one place. An
     * event with no entry throws SwitchCaseException instead of returning false.
     */
    @Override
    public boolean shouldShowPromotion(ChangeEvent event) {
        Pair<Long, ChangeEvent> entry = null;
        // resolve the event to the flag
        Iterator<Pair<Long, ChangeEvent>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Pair<Long, ChangeEvent> candidate = iterator.next();
            if (candidate.getSecond() == event) {
                entry = candidate;
                break;
            }
        }

        if (entry == null) {
            throw new SwitchCaseException(event);
        }
        else return canShow(((Number) entry.getFirst()).longValue());
    }
}
