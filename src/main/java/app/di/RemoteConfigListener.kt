package app.di

/** Told when the remote config's values change (ClipboardService.addListener). */
interface RemoteConfigListener {
    fun refreshUpdateState()
}
