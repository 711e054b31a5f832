package app.di;

import android.content.SharedPreferences;

/**
 * The icon assistant: when on (ICON_ASSISTANT_ENABLED), it suggests icons for apps a pack lacks and,
 * unless the user turned it off, applies them by itself.
 */
public final class IconAssistant implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String KEY_ENABLED = "dralalio.launcher.key.ICON_ASSISTANT_ENABLED";
    public static final String KEY_AUTO_APPLY = "dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED";

    public final SharedPreferences preferences;
    public boolean enabled;

    public IconAssistant(SharedPreferences preferences) {
        this.preferences = preferences;
        this.enabled = preferences.getBoolean(KEY_ENABLED, false);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /** Whether suggested icons are applied without asking. */
    public boolean canAutoApply() {
        return enabled && preferences.getBoolean(KEY_AUTO_APPLY, true);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (KEY_ENABLED.equals(key)) {
            enabled = sharedPreferences.getBoolean(KEY_ENABLED, false);
        }
    }
}
