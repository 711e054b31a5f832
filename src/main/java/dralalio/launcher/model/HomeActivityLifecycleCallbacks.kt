package dralalio.launcher.model

/** The listeners that follow the home activity's lifecycle (DefaultLauncherPrompt adds itself). */
class HomeActivityLifecycleCallbacks {
    @JvmField
    val listeners: MutableList<Any> = ArrayList()
}
