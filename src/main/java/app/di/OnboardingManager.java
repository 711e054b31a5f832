package app.di;

import android.content.SharedPreferences;
import android.os.Build;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Manages the display of onboarding elements. It tracks the onboarding items that have been
 * dismissed (and thus should be hidden)
 */
public final class OnboardingManager implements ApplicationConfig.ProStatus, ItemModel, ContainerOwner {

    public final SharedPreferences preferences;
    public final Connection analytics;
    public final ChangeListener listener;

    public final ClipboardService settings;
    public final AnalyticsService service;
    public final ApplicationConfig config;
    public final AppInfo appInfo;
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;

    /** The binary flags representing the onboarding elements that have been dismissed */
    public long flags;

    /**
     * Each card owns exactly one bit. typeForFlag and isVisible match these values exactly, so a
     * combined mask never resolves to a card. Any new entry needs a fresh power of two. Bit 2 is
     * not assigned.
     */
    public final List<FlagPair<Long, ChangeEvent>> entries;

    public OnboardingManager(AppInfo info, ClipboardService linky, SharedPreferences preferences,
                             ApplicationConfig config, ChangeListener listener, AnalyticsService service,
                             Connection analytics, HomeScreenHolder.HomeScreenModule homeScreenModule)
    {
        this.appInfo = info;
        this.settings = linky;
        this.preferences = preferences;
        this.config = config;
        this.listener = listener;
        this.service = service;
        this.analytics = analytics;
        this.homeScreenModule = homeScreenModule;
        // Dismissed-card flags persist under the same key that setFlag writes. When nothing is
        // stored yet, the default word is used, and every bit set in it counts as already
        // dismissed.
        this.flags = preferences.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 44985L);
        entries = CollectionsUtil.listOf(
                new FlagPair<>(1L, ChangeEvent.PRO_ONBOARDING_CALENDAR),
                new FlagPair<>(4L, ChangeEvent.PRO_PROMOTION),
                new FlagPair<>(8L, ChangeEvent.HIDE_APPS_ONBOARDING),
                new FlagPair<>(16L, ChangeEvent.NOTIFICATION_ONBOARDING),
                new FlagPair<>(32L, ChangeEvent.LEFT_ALPHABET_ONBOARDING),
                new FlagPair<>(64L, ChangeEvent.ONBOARDING_BUNDLE),
                new FlagPair<>(128L, ChangeEvent.SEARCH_GESTURE_CHANGED),
                new FlagPair<>(256L, ChangeEvent.FAMILIARIZE_ONBOARDING),
                new FlagPair<>(512L, ChangeEvent.SETTINGS_ONBOARDING),
                new FlagPair<>(1024L, ChangeEvent.PRO_ONBOARDING_WEATHER),
                new FlagPair<>(2048L, ChangeEvent.WELLBEING_ANALYTICS_OPT_IN),
                new FlagPair<>(4096L, ChangeEvent.XIAOMI_FULL_SCREEN_GESTURES_MIUI_12),
                new FlagPair<>(8192L, ChangeEvent.ENABLE_MEDIA_SECTION),
                new FlagPair<>(16384L, ChangeEvent.PRO_BUNDLE),
                new FlagPair<>(32768L, ChangeEvent.PRO_ICON_ASSISTANT)
        );

        // The mask of cards worth checking at startup depends on pro status. The block below
        // widens or narrows it before comparing against the stored flags.
        long event = this.config.isPro() ? 61433L : 3064L;
        if (Equality.areEqual(settings.getFlag("disable_wellbeing_opt_in_prompt"), Boolean.TRUE))
            // remove the wellbeing opt in from the events that should be accounted for
            event &= ~0x800L;

        Objects.requireNonNull(AppInfo.Companion);
        // onboarding card specific to MIUI 12 devices
        int MIUI12 = StringComparison.equals(Build.MANUFACTURER, "xiaomi", true) &&
                SdkVersion.isMiui12 &&
                Strings.startsWith(Build.VERSION.INCREMENTAL, "V12.", false, 2) ? 1 : 0;
        if (MIUI12 != 0) {
            // 0x1000 is 4096, the XIAOMI_FULL_SCREEN_GESTURES_MIUI_12 bit. It is only checked when
            // the manufacturer, the MIUI 12 check and the "V12." build prefix all agree.
            event |= 0x1000L;
        }

        // Work is posted only if at least one bit of the mask is still clear, meaning some card in
        // it has not been dismissed.
        if ((this.flags & event) != event) {
            ThemeUtils.postDelayed(event, new FlagCallback(this));
        }

        ApplicationConfig.Companion.refresh(config, this, false, 2, null);
    }

    @Override
    public DependencyContainer getKoin() {
        return ContainerOwner.Companion.koin();
    }

    @Override public void onProStatusChanged(ProStatusChange change) {
        // 58369 equals 0xe401, the pro-only mask in canShow. Each value handed to the callback
        // must be a single flag from entries, or typeForFlag throws.
        ThemeUtils.postDelayed(58369L, new UnaryFunction() {
            @Override public Object accept(Object flag) {
                long value = ((Number) flag).longValue();
                listener.notifyChanged(typeForFlag(value), OnboardingManager.this);
                return UnitValue.INSTANCE;
            }
        });
    }

    @Override
    public HomeTarget createItem(final ChangeEvent event, HomeTarget.Builder builder) {
        // Only events with a case here can become a card. PRO_PROMOTION has a flag in entries but
        // no case, so it reaches the default and throws.
        switch (event) {
            case PRO_ONBOARDING_CALENDAR:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.pref_calendar_home_events_explanation, null,
                        R.string.button_more, null, R.drawable.ic_event_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Calendar card onboarding
                                OnboardingManager manager = OnboardingManager.this;
                                ((CalendarRepository) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(CalendarRepository.class), null, null))
                                        .showCalendarCard();
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case HIDE_APPS_ONBOARDING:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.hide_apps_optimize_app_list, null,
                        R.string.button_sure, null, R.drawable.ic_clean_up_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ((ScreenNavigator) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(ScreenNavigator.class), null, null))
                                        .showHideApps(false);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case NOTIFICATION_ONBOARDING:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.notification_onboarding_title, null,
                        R.string.button_enable, null, R.drawable.ic_message_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Notification icon onboarding
                                OnboardingManager manager = OnboardingManager.this;
                                ((Settings) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(Settings.class), null, null)).flush();
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case LEFT_ALPHABET_ONBOARDING:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.left_alphabet_onboarding_message, null,
                        R.string.button_okay, null, R.drawable.ic_arrow_back_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Left alphabet onboarding
                                Command command = new Command(new BundleLauncher(OnboardingManager.this));
                                AnalyticsService.DefaultImpls.send(service, command, null, 2, null);
                                // The card dismisses itself after launching its command.
                                setFlag(32L, true);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case ONBOARDING_BUNDLE:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.onboarding_bundle, null,
                        R.string.button_show_me_how, null, R.drawable.ic_light_bulb_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // The onboarding bundle
                                setFlag(64L, true);
                                Connection.DefaultImpls.logEvent(analytics, "onboarding_open_bundle", null, 2, null);
                                Long flag = settings.getLong("onboarding_bundle_flags");
                                // The stored or default value is masked with 0x338
                                // (512+256+32+16+8), so only those cards can be revived. With the
                                // default 56 (32+16+8), the loop clears bits 8, 16 and 32.
                                long _flags = (flag != null ? flag.longValue() : 56L) & 0x338L;
                                // The loop walks bits from lowest upward and stops once the next
                                // bit exceeds the remaining mask. The i < Long.SIZE bound keeps
                                // the shift inside a long.
                                for (long i = 0; i < Long.SIZE && (1L << i) <= _flags; ++i) {
                                    long level = 1L << i;
                                    if ((level & _flags) == level) {
                                        // show the bundled card again
                                        setFlag(level, false);
                                    }
                                }
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case PRO_BUNDLE:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.pro_bundle, null,
                        R.string.button_show_me_how, null, R.drawable.ic_niagara_outlined_with_spark, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // The pro bundle
                                setFlag(16384L, true);
                                // 41985 is 0xa401, and all its bits lie within the pro-only mask
                                // 0xe401.
                                ThemeUtils.postDelayed(41985L, new ProBundleCallback(OnboardingManager.this));
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case FAMILIARIZE_ONBOARDING:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.familiarize_onboarding_message, null,
                        R.string.button_alright, null, R.drawable.ic_trending_up_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                setFlag(256L, true);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case SEARCH_GESTURE_CHANGED:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.pref_search_gesture_change_message, null,
                        R.string.button_great, null, R.drawable.ic_gesture_swipe_up, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                setFlag(128L, true);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case SETTINGS_ONBOARDING:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.settings_onboarding_message, null,
                        R.string.button_great, null, R.drawable.settings_gear, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // launch the launcher settings
                                Command command = new Command(new SettingsLauncher(OnboardingManager.this));
                                AnalyticsService.DefaultImpls.send(service, command, null, 2, null);
                                setFlag(512L, true);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case PRO_ONBOARDING_WEATHER:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.weather_enable_prompt, null,
                        R.string.button_show_me_how, null, R.drawable.ic_sun_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ((WeatherController) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(WeatherController.class), null, null)).show();
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case WELLBEING_ANALYTICS_OPT_IN:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.wellbeing_research_opt_in, null,
                        R.string.button_more, null, R.drawable.ic_volunteer_activism, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Wellbeing analytics opt-in
                                OnboardingManager manager = OnboardingManager.this;
                                CalendarSetup setup = (CalendarSetup) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(CalendarSetup.class), null, null);
                                setup.requestAction.invoke(new CalendarPermissionRequest(setup, true));
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case XIAOMI_FULL_SCREEN_GESTURES_MIUI_12:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.dialog_xiaomi_gesture_navigation_summary, null,
                        R.string.button_more, null, R.drawable.ic_gesture_swipe_up, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Learn more about xiaomi gestures
                                AnalyticsService.DefaultImpls.track(service, false, null,
                                        new XiaomiGestureAction(OnboardingManager.this), 3, null);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case ENABLE_MEDIA_SECTION:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.music_apps_introduction, null,
                        R.string.button_more, null, R.drawable.ic_music_note_24dp, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                OnboardingManager manager = OnboardingManager.this;
                                ScreenNavigator navigator = (ScreenNavigator) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(ScreenNavigator.class), null, null);
                                navigator.getStateHolder().screenHolder.setEnabled(false);
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            case PRO_ICON_ASSISTANT:
                return HomeTargetFactory.create(builder.factory, builder,
                        R.string.icon_assistant_benefit, null,
                        R.string.button_okay, null, R.drawable.ic_pen_tool, null, 0,
                        new BinaryFunction() {
                            @Override
                            public Object apply(Object target, Object view) {
                                // Icon Assistant
                                OnboardingManager manager = OnboardingManager.this;
                                IconPackPrefs prefs = (IconPackPrefs) ((Object) manager instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) manager).getScope()
                                        : manager.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(IconPackPrefs.class), null, null);
                                OnboardingManager owner = OnboardingManager.this;
                                prefs.setNavigator((ScreenNavigator) ((Object) owner instanceof ScopeOwner
                                        ? ((ScopeOwner) (Object) owner).getScope()
                                        : owner.getKoin().scopeRegistry.rootScope)
                                        .get(TypeKeys.of(ScreenNavigator.class), null, null));
                                return UnitValue.INSTANCE;
                            }
                        }, 212);
            default:
                throw new SwitchCaseException(event);
        }
    }

    public final boolean canShow(long flag) {
        // show only if..
        return (this.flags & flag) != flag && //   the flag is not set
                ((0xe401L & flag) != flag || config.isPro()) && // pro-only cards need pro
                (flag != 16L || appInfo.isDebug);
    }

    /**
     * Passing true sets the given bits (dismisses the card) and false clears them (shows it
     * again). The method persists the new word and reports the change.
     */
    public final void setFlag(long event, boolean flag) {
        // If every bit of event already matches the requested state, nothing is written and no
        // listener is called. Clearing a partly set mask still counts as a change.
        if (((this.flags & event) == event) == flag) {
            return ;
        }

        // event ^ -1 is ~event, so only the given bits are cleared.
        this.flags = flag ? this.flags | event : this.flags & (event ^ -1);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("dralalio.launcher.key.ONBOARDING_FLAGS", this.flags);
        // apply() writes asynchronously. The in-memory flags field is already updated, so canShow
        // sees the change at once.
        editor.apply();

        // The persisted state changes even when notification fails below.
        try {
            // channel the change to the receiver
            listener.notifyChanged(typeForFlag(event), this);
        } catch (SwitchCaseException ex) {
            // flags without a card type have nobody to notify
        }
    }

    /**
     * Maps a single flag to its card by exact value. Throws SwitchCaseException for zero, for
     * combined masks and for any value not in entries.
     */
    public final ChangeEvent typeForFlag(final long event) {
        FlagPair<Long, ChangeEvent> entry = null;
        Iterator<FlagPair<Long, ChangeEvent>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            FlagPair<Long, ChangeEvent> candidate = iterator.next();
            if (((Number) candidate.first).longValue() == event) {
                entry = candidate;
                break;
            }
        }
        if (entry != null && entry.second != null) {
            return entry.second;
        }
        // The failing value is passed as text because there is no event to report.
        throw new SwitchCaseException(String.valueOf(event));
    }

    @Override
    public boolean isVisible(ChangeEvent event) {
        FlagPair<Long, ChangeEvent> entry = null;
        // resolve the event to the flag
        Iterator<FlagPair<Long, ChangeEvent>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            FlagPair<Long, ChangeEvent> candidate = iterator.next();
            if (candidate.second == event) {
                entry = candidate;
                break;
            }
        }

        if (entry == null) {
            throw new SwitchCaseException(event);
        }
        else return canShow(((Number) entry.first).longValue());
    }
}
