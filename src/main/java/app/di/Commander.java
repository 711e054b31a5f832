package app.di;

/** What issues the commands a CommandBinding (TripleBindingFactory) joins to the dialog manager; only resolved from Koin. */
public interface Commander {
}
