package app.di;

/**
 * Runs the actions of the screen state; resolved by ScreenStateServiceFactory.
 */
public interface ActionRunner {
}
