package app.di;

import android.content.SharedPreferences;

/** The preference services of the home screen's controller (PreferencesServiceFactory builds it). */
public final class PreferencesServiceProduct {
    public final SettingsRepository settingsRepository;
    public final SharedPreferences preferences;
    public final PreferenceHelper preferenceHelper;

    public PreferencesServiceProduct(SettingsRepository settingsRepository, SharedPreferences preferences,
            PreferenceHelper preferenceHelper) {
        this.settingsRepository = settingsRepository;
        this.preferences = preferences;
        this.preferenceHelper = preferenceHelper;
    }
}
