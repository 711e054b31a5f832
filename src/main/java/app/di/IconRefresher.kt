package app.di

/** Asks the parts that draw the apps to reload their icons or all their properties; the last request is kept. */
class IconRefresher {
    private val listeners = mutableListOf<(RefreshRequest) -> Unit>()
    var lastRequest: RefreshRequest? = null
        private set

    fun addListener(listener: (RefreshRequest) -> Unit) {
        listeners += listener
    }

    fun removeListener(listener: (RefreshRequest) -> Unit) {
        listeners -= listener
    }

    fun refresh(target: RefreshRequest.Target) {
        val request = RefreshRequest(target, System.currentTimeMillis())
        lastRequest = request
        listeners.toList().forEach { it(request) }
    }
}
