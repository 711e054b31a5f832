package app.di;

/** The settings module; only its Settings is named (StorageBindingFactory). */
public final class SettingsModule {

    /** The module's settings: the connection that SessionManager reports through (StorageBindingFactory). */
    public static final class Settings {
        public final Connection connection;

        public Settings(Connection connection) {
            this.connection = connection;
        }
    }
}
