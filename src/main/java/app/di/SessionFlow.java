package app.di;

/**
 * A sign-in session's flow: the preference key it is kept under and the service it authenticates with.
 */
public final class SessionFlow {
    public final Profile.PreferenceKey preferenceKey;
    public final AuthService authService;

    public SessionFlow(Profile.PreferenceKey preferenceKey, AuthService authService) {
        this.preferenceKey = preferenceKey;
        this.authService = authService;
    }
}
