package app.di

import android.os.Process
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the one UserItemLists (the floating button's actions) the picker and the options sheet share.
 * Its kept lists are read back from the Feed table (one feed type each, as the app list's items) and written again on each change (off the main thread, as Room asks).
 */
object UserItemListsFactory : Function2<Scope, ParametersHolder, UserItemLists> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserItemLists = UserItemLists().also { holder ->
        val database = scope.get<Database>()
        val items = scope.get<ItemRepository>()
        runBlocking(Dispatchers.IO) {
            for (list in listOf(holder.favorites(), holder.blacklist(), holder.suggestionBlacklist(), holder.mediaApps())) {
                val keys = database.feedDao().list(list.feedType).map { ItemKey((it shr 32).toInt(), it.toInt(), "", Process.myUserHandle()) }
                list.items += items.resolveKeys(keys, false)
            }
        }
        holder.listeners += androidx.lifecycle.Observer { list ->
            if (list.feedType != 0) runBlocking(Dispatchers.IO) {
                database.runInTransaction {
                    database.feedDao().deleteList(list.feedType)
                    list.items.forEachIndexed { i, item -> database.feedDao().insert(list.feedType, i, item.key.type, item.key.id) }
                }
            }
        }
    }
}
