package app.di;

/** Reads and writes preference values for PreferenceServices; no member of it is called yet. */
public interface PreferenceHelper {
}
