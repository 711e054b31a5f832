package app.di

/** What LaunchIntentJob works with: the resolver for incoming intents and the screen that is told the item found. */
class ScreenStore(val resolver: IntentResolver, val state: State) {

    fun interface State {
        fun current(): Target
    }

    /** The current screen, given the item an incoming intent resolved to. */
    fun interface Target {
        fun onResult(item: AppItem)
    }
}
