package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope

/** Saves the widget's new span: resizes its view and writes its row. */
class SaveWidgetTask(private val widget: AppWidgetItem, private val handler: DebugCommandHandler) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = handler.getKoin().get<WidgetManager>(WidgetManager::class, null, null)
        manager.updateWidget(widget, height = widget.row.height)
    }
}
