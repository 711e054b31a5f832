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
    public final UserProfiles userProfiles;
    public final LayoutSpec layoutSpec;
    public final ContextualProfileDao contextualProfileDao;
    public final ThemePicker themePicker;
    public final DialogManager dialogManager;
    public final Context context;
    public final AppEventBus eventBus;

    public SettingsController(SharedPreferences preferences, ApiClient apiClient, TokenService tokenService, UserProfiles userProfiles, LayoutSpec layoutSpec, ContextualProfileDao contextualProfileDao, ThemePicker themePicker, DialogManager dialogManager, Context context, AppEventBus eventBus) {
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.tokenService = tokenService;
        this.userProfiles = userProfiles;
        this.layoutSpec = layoutSpec;
        this.contextualProfileDao = contextualProfileDao;
        this.themePicker = themePicker;
        this.dialogManager = dialogManager;
        this.context = context;
        this.eventBus = eventBus;
    }
}
