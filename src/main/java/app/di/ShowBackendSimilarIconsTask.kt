/*
 * Debug command that lists the cached similar-app pairs, one "original ~ similar" line each,
 * sorted by original package and then by index, in a log dialog.
 */
package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the similar apps the backend sent for icon suggestions (the SimilarApp table). */
class ShowBackendSimilarIconsTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = handler.database.value as Database
        // The query runs on the IO dispatcher, and use closes the cursor even if building the text
        // fails.
        val text = withContext(Dispatchers.IO) {
            // Rows with a negative similar_app_index fail the >= 0 bound and are left out.
            database.query(
                "SELECT `original_app_package_name`, `similar_app_package_name` FROM SimilarApp WHERE `similar_app_index` >= ? ORDER BY `original_app_package_name`, `similar_app_index`",
                arrayOf<Any>(0)
            ).use { c -> buildString { while (c.moveToNext()) append(c.getString(0)).append(" ~ ").append(c.getString(1)).append('\n') } }
        }.ifEmpty { "No similar apps cached" }
        // When no rows are read, ifEmpty puts in the placeholder text, so the dialog never opens
        // blank.
        handler.commandStore.showDialog(false, null, NotificationLogDialog("Similar apps", text))
    }
}
