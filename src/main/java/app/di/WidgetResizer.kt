package app.di

import dralalio.launcher.widget.WidgetManager

/** Sets the width (in cells) of the focused widget, resizing its view and saving its row. */
class WidgetResizer(private val widgets: HomeWidgets, private val widgetManager: WidgetManager) {
    fun resize(width: Int) {
        val widget = widgets.widgetPanel.focusedWidget ?: return
        widgetManager.updateWidget(widget, width = width)
    }
}
