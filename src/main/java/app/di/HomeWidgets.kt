package app.di

import dralalio.launcher.ui.HomeActivity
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

    /** The tap action, or the swipe-up action: the one on screen, else the stored one. */
    fun action(swipeUp: Boolean) = if (swipeUp) screen.swipeUpAction ?: prefs.swipeUpAction else screen.action ?: prefs.action

    /** Makes [action] the gesture's action, on screen and stored. */
    fun setAction(swipeUp: Boolean, action: FabAction) = listOf(screen, prefs).forEach {
        if (swipeUp) it.setSwipeUpAction(action) else it.setFabActions(action)
    }

    /** Performs the gesture's action; with none (or one that starts nothing) opens the search. */
    fun perform(swipeUp: Boolean, activity: HomeActivity) =
        action(swipeUp)?.perform(activity) == true || activity.navigationState().showSearch()

    /** Removes the widgets opened in app pop-ups, freeing their ids. */
    fun removePopupWidgets() {
        val widgets = widgetPanel.popupWidgets.toList()
        widgetPanel.popupWidgets.clear()
        scope.launch { widgets.forEach { widgetManager.remove(it) } }
    }
}
