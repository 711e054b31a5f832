package app.di;

/**
 * Told about changes of the purchases it is bound to; resolved for the Binding and the preference store.
 */
public interface Listener {
}
