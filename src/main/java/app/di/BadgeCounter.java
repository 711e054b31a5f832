/*
 * Holds twelve collaborators in public final fields and does no work itself. The constructor
 * stores each argument unchanged, null included, in parameter order.
 */
package app.di;

import android.content.Context;

/**
 * Counts the badges the launcher shows, from the settings, permissions, onboarding state and feature flags it is built with.
 */
public final class BadgeCounter {
    /**
     * Fields follow the constructor's parameter order, which BadgeCounterFactory's twelve lookups
     * also follow.
     */
    public final HomeListController settingsRepository;
    public final PrefsHolder prefsHolder;
    public final Context context;
    public final DialogManager dialogManager;
    public final ApplicationConfig applicationConfig;
    public final CounterDependency counterDependency;
    public final PermissionController permissionController;
    public final Timer timer;
    public final TimerHolder timerHolder;
    public final OnboardingManager onboardingManager;
    public final FeatureFlags featureFlags;
    public final ResourceLoader resourceLoader;

    /**
     * Performs no checks; whatever the container returned, null included, ends up in the field as
     * is.
     */
    public BadgeCounter(HomeListController settingsRepository, PrefsHolder prefsHolder, Context context, DialogManager dialogManager, ApplicationConfig applicationConfig, CounterDependency counterDependency, PermissionController permissionController, Timer timer, TimerHolder timerHolder, OnboardingManager onboardingManager, FeatureFlags featureFlags, ResourceLoader resourceLoader) {
        this.settingsRepository = settingsRepository;
        this.prefsHolder = prefsHolder;
        this.context = context;
        this.dialogManager = dialogManager;
        this.applicationConfig = applicationConfig;
        this.counterDependency = counterDependency;
        this.permissionController = permissionController;
        this.timer = timer;
        this.timerHolder = timerHolder;
        this.onboardingManager = onboardingManager;
        this.featureFlags = featureFlags;
        this.resourceLoader = resourceLoader;
    }
}
