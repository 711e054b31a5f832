package app.di

/** The remote configuration: a value by key, null when unset. */
interface ClipboardService {
    operator fun get(key: String): String?
}
