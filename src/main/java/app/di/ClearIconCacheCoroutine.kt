package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend lambda and empties the icon cache.
 */
class ClearIconCacheCoroutine(private val prefs: IconPackPrefs) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      return this.prefs.database.getStore().clear()
   }
}
