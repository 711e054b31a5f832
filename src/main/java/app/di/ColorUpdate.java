package app.di;

/** The screen update that carries new colours (ScreenNavigator.onItemsChanged for a feed of kind 1). */
public final class ColorUpdate {
    public static final ColorUpdate INSTANCE = new ColorUpdate();

    private ColorUpdate() {
    }
}
