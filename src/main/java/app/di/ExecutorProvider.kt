package app.di

/** The default-home and update prompts (DefaultLauncherPrompt), as the rest of the app uses them. */
interface ExecutorProvider {
    fun requestSetDefaultLauncher()
    fun isPromptSuppressed(): Boolean
    fun setPromptSuppressed(isSuppressed: Boolean)
    fun hasElapsedSinceFirstStart(milliseconds: Long): Boolean
    fun getFirstStartTime(): Long
    fun setFirstStartTime(timestamp: Long)
    fun isUpdateAvailable(): Boolean
    fun showUpdateDialog(store: DialogManager): Boolean
    fun openMarketPage(view: android.view.View?): Boolean
}
