package app.di;

/**
 * Runs the actions of the screen state; resolved by CompositeServiceFactory.
 */
public interface ActionRunner {
}
