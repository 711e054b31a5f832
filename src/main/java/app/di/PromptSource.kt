package app.di

/** A prompt source that follows the home activity (HomeActivityLifecycleCallbacks.listeners). */
interface PromptSource {
    /** Runs the source's daily check. */
    fun checkPeriodically()

    /** The user dismissed the source's card. */
    fun onDismissed()
}
