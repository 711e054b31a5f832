package app.di;

/** Holds the preferences the badge counter reads; resolved only by type, no members are called. */
public interface PrefsHolder {
}
