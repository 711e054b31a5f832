package app.di;

/**
 * The state of the widget host under its registration (WidgetHostStateFactory builds it; nothing calls it yet).
 */
public final class WidgetHostState {
    public final Registry.Registration registration;

    public WidgetHostState(Registry.Registration registration) {
        this.registration = registration;
    }
}
