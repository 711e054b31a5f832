/*
 * Holds three dependencies in final fields that the constructor sets once; a consumer gets all
 * three from a single resolved object.
 */
package app.di;

import android.content.SharedPreferences;

/** The preference services of the home screen's controller (PreferenceServicesFactory builds it). */
public final class PreferenceServices {
    /**
     * Despite its name, this field holds a HomeListController.
     */
    public final HomeListController settingsRepository;
    public final SharedPreferences preferences;
    public final PreferenceHelper preferenceHelper;

    public PreferenceServices(HomeListController settingsRepository, SharedPreferences preferences,
            PreferenceHelper preferenceHelper) {
        this.settingsRepository = settingsRepository;
        this.preferences = preferences;
        this.preferenceHelper = preferenceHelper;
    }
}
