package app.di;

import android.content.SharedPreferences;

/** Flips a stored boolean. */
public final class PreferenceToggles {
    private PreferenceToggles() {
    }

    /**
     * Stores the opposite of the key's value (defaultValue when missing). With commit the write is
     * on disk when this returns, for a caller about to end the process.
     */
    public static boolean toggle(SharedPreferences preferences, String key, boolean defaultValue, boolean commit) {
        boolean value = !preferences.getBoolean(key, defaultValue);
        SharedPreferences.Editor editor = preferences.edit().putBoolean(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
        return value;
    }
}
