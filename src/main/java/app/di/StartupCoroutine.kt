/*
 * On run, applies the runtime's iconPackPrefs to its launcher and appProvider, returning nothing.
 */
package app.di

class StartupCoroutine(private val activity: StartupRuntime) {
    suspend fun run() {
        activity.iconPackPrefs.applyTo(
            activity.launcher,
            activity.appProvider
        )
    }
}
