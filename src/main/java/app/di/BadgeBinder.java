package app.di;

/**
 * Binds the badges of the home list's rows to the click handler that their clicks go to
 * (BadgeBinderFactory builds it; nothing calls it yet).
 */
public final class BadgeBinder {
    public final ClickHandler clickHandler;

    public BadgeBinder(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }
}
