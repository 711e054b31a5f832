package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account service: the backend client, the app context and preferences, the permission helper, the
 * layout spec, the calendar, the theme profile store and the pro status it works with
 * (AccountServiceFactory builds it; nothing calls it yet).
 */
public final class AccountService {
    public final ApiClient apiClient;
    public final Context context;
    public final SharedPreferences preferences;
    public final PermissionController permissions;
    public final LayoutSpec layoutSpec;
    public final CalendarRepository calendar;
    public final ThemePicker themePicker;
    public final ApplicationConfig applicationConfig;

    public AccountService(ApiClient apiClient, Context context, SharedPreferences preferences, PermissionController permissions, LayoutSpec layoutSpec, CalendarRepository calendar, ThemePicker themePicker, ApplicationConfig applicationConfig) {
        this.apiClient = apiClient;
        this.context = context;
        this.preferences = preferences;
        this.permissions = permissions;
        this.layoutSpec = layoutSpec;
        this.calendar = calendar;
        this.themePicker = themePicker;
        this.applicationConfig = applicationConfig;
    }
}
