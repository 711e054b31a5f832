package app.di

/**
 * Stands in for the server-fetched remote config, which can't be had here. It serves the values set
 * on it (none at first, so every reader falls back to the code's own defaults) and tells its
 * listeners when a value changes.
 */
class RemoteConfigStandIn : ClipboardService {
    private val values = HashMap<String, String>()
    private val listeners = ArrayList<RemoteConfigListener>()

    override fun get(key: String): String? = values[key]

    override fun addListener(listener: RemoteConfigListener) {
        listeners.add(listener)
    }

    /** A fetch that brought [value] for [key] (null removes it). */
    fun set(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
        listeners.forEach { it.refreshUpdateState() }
    }
}
