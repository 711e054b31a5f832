package app.di

/**
 * Runs as a suspend lambda and returns the result of getStore.
 */
class ClearIconCacheCoroutine(private val prefs: IconPackPrefs) : suspend (ApiClient) -> Any? {
   override suspend fun invoke(scope: ApiClient): Any? {
      return this.prefs.database.getStore()
   }
}
