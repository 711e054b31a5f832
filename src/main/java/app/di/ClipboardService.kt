package app.di

/** The remote configuration: a value by key, null when unset. */
interface ClipboardService {
    operator fun get(key: String): String?

    fun getString(key: String): String? = get(key)

    fun getFlag(key: String): Boolean? = get(key)?.trim()?.toBooleanStrictOrNull()

    fun getLong(key: String): Long? = get(key)?.trim()?.toLongOrNull()

    /** A comma-separated value; items that are whole numbers come back as Long. */
    fun getList(key: String, default: List<Any>? = null): List<Any>? =
        get(key)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.map { it.toLongOrNull() ?: it } ?: default

    /** Tells [listener] when the values change; a source whose values never change has nothing to tell. */
    fun addListener(listener: RemoteConfigListener) {}
}
