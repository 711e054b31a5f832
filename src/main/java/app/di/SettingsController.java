package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings controller: the preferences, the backend client and token service, the activity source,
 * the layout spec, the contextual profiles, the theme profile store, the dialog manager, the app context
 * and the app event bus it works with (SettingsFactory builds it under the Koin key Settings; nothing
 * calls it yet).
 */
public final class SettingsController {
    public final SharedPreferences preferences;
    public final ApiClient apiClient;
    public final TokenService tokenService;
    public final UserProfiles activityInfoSource;
    public final LayoutSpec layoutSpec;
    public final ContextualProfileDao contextualProfileDao;
    public final ThemePicker profileStore;
    public final DialogManager dialogManager;
    public final Context context;
    public final AppEventBus eventBus;

    public SettingsController(SharedPreferences preferences, ApiClient apiClient, TokenService tokenService, UserProfiles activityInfoSource, LayoutSpec layoutSpec, ContextualProfileDao contextualProfileDao, ThemePicker profileStore, DialogManager dialogManager, Context context, AppEventBus eventBus) {
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.tokenService = tokenService;
        this.activityInfoSource = activityInfoSource;
        this.layoutSpec = layoutSpec;
        this.contextualProfileDao = contextualProfileDao;
        this.profileStore = profileStore;
        this.dialogManager = dialogManager;
        this.context = context;
        this.eventBus = eventBus;
    }
}
