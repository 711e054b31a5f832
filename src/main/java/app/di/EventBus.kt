package app.di

/** Takes the app's change events. */
interface EventBus {
    fun post(event: ChangeEvent, source: Any)
}
