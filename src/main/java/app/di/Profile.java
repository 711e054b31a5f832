package app.di;

/** The user's profile settings; only its nested PreferenceKey is used, as a Koin lookup key. */
public final class Profile {
    private Profile() {
    }

    /** The key a session's state is kept under in the preferences; resolved only by type, no members are called. */
    public interface PreferenceKey {
    }
}
