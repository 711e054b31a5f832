package app.di;

/**
 * The sign-in token under its preference key (TokenFactory builds it; BindingRegistry's SessionManager
 * definition is given it).
 */
public final class Token {
    public final Profile.PreferenceKey key;

    public Token(Profile.PreferenceKey key) {
        this.key = key;
    }
}
