package app.di

import android.os.Handler
import android.os.Looper
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

/**
 * Koin's definition of the home list's ContentHolder: the snapshot is the rows of the Feed table, its
 * tasks run off the main thread, refreshes carry this run's session id, and a scheduled refresh
 * reloads the content after its delay (in seconds).
 */
object ContentHolderFactory : Function2<Scope, ParametersHolder, ContentHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentHolder {
        val database: Database = scope.get()
        val coroutines: CoroutineScope = scope.get()
        val runner = TaskRunner { _, _, task -> coroutines.launch(Dispatchers.IO) { task.run() } }
        lateinit var holder: ContentHolder
        val handler = Handler(Looper.getMainLooper())
        holder = ContentHolder(
            { ContentHolder.Snapshot(database.feedDao().usedIds()) },
            runner,
            ContentHolder.Ids(null, UUID.randomUUID().toString()),
            { delay, _ -> handler.postDelayed({ runner.execute(false, null, ContentRefresher(holder)) }, delay * 1000) },
        )
        return holder
    }
}
