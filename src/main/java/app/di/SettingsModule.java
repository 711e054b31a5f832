package app.di;

/** The settings module; only its Settings is named (SessionManagerFactory). */
public final class SettingsModule {

    /** The module's settings: the connection that SessionManager reports through (SessionManagerFactory). */
    public static final class Settings {
        public final Connection connection;

        public Settings(Connection connection) {
            this.connection = connection;
        }
    }
}
