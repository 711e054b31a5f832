package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Empties the cache of similar apps (the SimilarApp table), so they are asked of the backend again. */
class ResetSimilarAppsCacheTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = handler.database.value as Database
        withContext(Dispatchers.IO) { database.openHelper.writableDatabase.delete("SimilarApp", null, null) }
    }
}
