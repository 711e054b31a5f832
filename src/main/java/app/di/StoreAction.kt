package app.di

/** "Get more icon packs": the app store's search for icon packs. */
class StoreAction(private val prefs: IconPackPrefs) : () -> Unit {
    override fun invoke() = prefs.openStore()
}
