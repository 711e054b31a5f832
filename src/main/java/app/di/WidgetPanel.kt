package app.di

/** The home screen's widgets: the one in focus and those opened in app pop-ups. */
class WidgetPanel {
    /** The home screen's mode: a WidgetResizeMode while a widget is resized (WidgetResizeScreen). */
    var mode = LauncherMode()

    /** The widget being resized, if any. */
    val focusedWidget: WidgetItem? get() = (mode as? WidgetResizeMode)?.widget

    val popupWidgets = mutableListOf<WidgetItem>()
}
