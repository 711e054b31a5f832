package app.di;

/** How ScreenNavigator.replaceScreen moves to a screen (whether it animates). */
public final class ScreenAction {
    public final boolean animate;

    public ScreenAction(boolean animate) {
        this.animate = animate;
    }
}
