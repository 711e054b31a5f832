package app.di;

/** The signed-in user's session, as AppServices is given it; no member of it is called yet. */
public interface UserSession {
}
