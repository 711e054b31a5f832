/*
 * Holds the app-level controller's fifteen collaborators in public final fields, each assigned
 * once in the constructor and never changed after that. AppControllerFactory resolves each one
 * from the Koin scope by type and passes it in parameter order. The parameter list and that
 * factory's argument list must therefore change together. The class has no methods, so users read
 * the fields directly.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app-level controller that AppControllerFactory wires: the dialog host, wallpaper config, preference store,
 * remote config and pro status it works with, handed over in the order the definition resolves them.
 */
public final class AppController {
    /**
     * Only the resolved scope is held here. Nothing in this class cancels it, so its lifetime
     * belongs to the container's binding.
     */
    public final CoroutineScope scope;
    public final DialogManager dialogManager;
    public final LauncherConfig launcherConfig;
    public final EventListenerProvider eventListenerProvider;
    public final PreferencesStore preferencesStore;
    public final AnalyticsProvider analyticsProvider;
    public final Context context;
    /**
     * Both context and sharedPreferences stay referenced for as long as the controller itself is
     * referenced.
     */
    public final SharedPreferences sharedPreferences;
    public final ResourceProvider resourceProvider;
    public final CoreRepository coreRepository;
    public final ApplicationConfig applicationConfig;
    public final DataManager dataManager;
    public final ItemSource itemSource;
    public final ClipboardService clipboardService;
    public final FeatureFlags featureFlags;

    /**
     * All fifteen parameter types are distinct. If two casted arguments in the factory are
     * swapped, the call fails to compile instead of silently passing the wrong service.
     */
    public AppController(CoroutineScope scope, DialogManager dialogManager, LauncherConfig launcherConfig, EventListenerProvider eventListenerProvider, PreferencesStore preferencesStore, AnalyticsProvider analyticsProvider, Context context, SharedPreferences sharedPreferences, ResourceProvider resourceProvider, CoreRepository coreRepository, ApplicationConfig applicationConfig, DataManager dataManager, ItemSource itemSource, ClipboardService clipboardService, FeatureFlags featureFlags) {
        this.scope = scope;
        this.dialogManager = dialogManager;
        this.launcherConfig = launcherConfig;
        this.eventListenerProvider = eventListenerProvider;
        this.preferencesStore = preferencesStore;
        this.analyticsProvider = analyticsProvider;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.resourceProvider = resourceProvider;
        this.coreRepository = coreRepository;
        this.applicationConfig = applicationConfig;
        this.dataManager = dataManager;
        this.itemSource = itemSource;
        this.clipboardService = clipboardService;
        this.featureFlags = featureFlags;
    }
}
