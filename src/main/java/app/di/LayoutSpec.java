package app.di;

/**
 * The home layout specification; resolved for the analytics, the network client, gestures and the settings.
 */
public interface LayoutSpec {
}
