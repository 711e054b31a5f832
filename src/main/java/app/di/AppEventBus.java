package app.di;

/**
 * The app's event bus, carrying the user service's events; built by AppEventBusFactory, handed to the settings controller.
 */
public final class AppEventBus {
    public final UserService userService;

    public AppEventBus(UserService userService) {
        this.userService = userService;
    }
}
