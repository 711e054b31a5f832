package app.di;

/** The home screen's mode (normal, or resizing a widget). */
public class LauncherMode {
}
