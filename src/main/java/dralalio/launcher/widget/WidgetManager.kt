package dralalio.launcher.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.Context
import app.di.ItemRepository
import app.di.WidgetItem

/** The home screen's app widgets (the members that the app list's cleaner calls). */
class WidgetManager(val context: Context, private val items: ItemRepository) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /** Removes a widget whose id no longer has a provider bound to it, and frees the id. */
    suspend fun deallocateIfInvalid(widget: WidgetItem) {
        if (appWidgetManager.getAppWidgetInfo(widget.row.widgetId) == null) {
            items.runInTransaction { it.removeItemByKey(widget.key) }
            if (widget.isActive) AppWidgetHost(context, HOST_ID).deleteAppWidgetId(widget.row.widgetId)
        }
    }

    companion object {
        const val HOST_ID = 1024
    }
}
