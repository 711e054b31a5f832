package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's widget panel and floating-button actions: the widget in focus, the widgets
 * opened in app pop-ups, and the button's action as stored ([prefs]) and as shown ([screen]).
 */
class HomeWidgets(
    private val widgetManager: WidgetManager,
    private val scope: CoroutineScope,
    preferences: android.content.SharedPreferences,
) {
    val widgetPanel = WidgetPanel()
    val prefs = FabActions(preferences)
    val screen = FabActions(null)

    /** Removes the widgets opened in app pop-ups, freeing their ids. */
    fun removePopupWidgets() {
        val widgets = widgetPanel.popupWidgets.toList()
        widgetPanel.popupWidgets.clear()
        scope.launch { widgets.forEach { widgetManager.remove(it) } }
    }
}
