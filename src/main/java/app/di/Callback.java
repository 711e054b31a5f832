package app.di;

/** Hears how the companion-app integration dialog ended: whether the integration is now on. */
public interface Callback {
    void onIntegrationChanged(boolean enabled);
}
