package app.di;

/**
 * A service the composite services depend on; resolved by CompositeServiceProductFactory.
 */
public interface ServiceDependency {
}
