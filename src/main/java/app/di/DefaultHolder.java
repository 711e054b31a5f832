package app.di;

/**
 * The default instance that DefaultFactory makes with no arguments and that the context and icon
 * definitions resolve.
 */
public final class DefaultHolder {
    public DefaultHolder() {
    }
}
