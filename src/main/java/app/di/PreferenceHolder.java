package app.di;

/** Holds the registration that the preferences are kept under (PreferenceHolderFactory builds it). */
public final class PreferenceHolder {
    public final Registry.Registration registration;

    public PreferenceHolder(Registry.Registration registration) {
        this.registration = registration;
    }
}
