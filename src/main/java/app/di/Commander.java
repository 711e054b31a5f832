package app.di;

/** What issues the commands a CommandBinding (CommandBindingFactory) joins to the dialog manager; only resolved from Koin. */
public interface Commander {
}
