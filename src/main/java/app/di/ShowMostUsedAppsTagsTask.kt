package app.di

import kotlinx.coroutines.CoroutineScope

/** Shows the apps and widgets, the most used apps of the last week first (WidgetPreviewLoader). */
class ShowMostUsedAppsTagsTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetPreviewLoader(handler)()
    }
}
