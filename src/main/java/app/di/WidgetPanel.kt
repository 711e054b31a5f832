package app.di

/** The home screen's widgets: the one in focus and those opened in app pop-ups. */
class WidgetPanel {
    var focusedWidget: WidgetItem? = null
    val popupWidgets = mutableListOf<WidgetItem>()
}
