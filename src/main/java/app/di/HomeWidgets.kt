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
    private val preferences: android.content.SharedPreferences,
    items: ItemRepository,
) {
    val widgetPanel = WidgetPanel().apply { popupWidgets += items.widgets().filter { it.hasFlag(WidgetItem.POP_UP) } }
    val prefs = FabActions(preferences)
    val screen = FabActions(null)

    /** Keeps [widget] (a Widget row flagged POP_UP) as the one [owner]'s pop-up shows. */
    fun setPopupWidget(owner: ActivityHolder, widget: WidgetItem) {
        preferences.edit().putInt(POP_UP_WIDGET + owner.key.uniqueId(), widget.row.id).apply()
        if (widget !in widgetPanel.popupWidgets) widgetPanel.popupWidgets += widget
    }

    /** The widget [owner]'s pop-up shows, if it has one. */
    fun popupWidget(owner: ActivityHolder): WidgetItem? {
        val id = preferences.getInt(POP_UP_WIDGET + owner.key.uniqueId(), 0)
        return widgetPanel.popupWidgets.find { it.row.id == id }
    }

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

    companion object {
        /** Followed by the owner's ItemKey.uniqueId(): the Widget row id of its pop-up widget. */
        const val POP_UP_WIDGET = "dralalio.launcher.key.POP_UP_WIDGET_"
    }
}
