package app.di

/** A request to reload items' icons or properties. */
data class RefreshRequest(val target: Target, val time: Long) {
    enum class Target { ALL_ICONS, APP_ALL_PROPERTIES }
}
