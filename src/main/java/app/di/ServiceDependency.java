package app.di;

/**
 * A service the composite services depend on; resolved by CompositeServiceFactory2.
 */
public interface ServiceDependency {
}
