package app.di;

/** Resizing a widget in place: widget is the one being resized. */
public class WidgetResizeMode extends LauncherMode {
    public WidgetItem widget;
}
