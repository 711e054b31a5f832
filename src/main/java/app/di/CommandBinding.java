package app.di;

/**
 * Joins a Commander to the dialog manager and the analytics connection (CommandBindingFactory builds it;
 * nothing calls it yet).
 */
public final class CommandBinding {
    public final Commander commander;
    public final DialogManager dialogManager;
    public final Connection connection;

    public CommandBinding(Commander commander, DialogManager dialogManager, Connection connection) {
        this.commander = commander;
        this.dialogManager = dialogManager;
        this.connection = connection;
    }
}
