package app.di;

/** Reads and writes preference values for PreferencesServiceProduct; no member of it is called yet. */
public interface PreferenceHelper {
}
