package app.di;

/**
 * Where the sign-in session's state is kept, under its registration (BindingRegistry's
 * StorageFactory builds it; the preferences store and the database state are handed it).
 */
public final class SessionStore {
    public final Registry.Registration registration;

    public SessionStore(Registry.Registration registration) {
        this.registration = registration;
    }
}
