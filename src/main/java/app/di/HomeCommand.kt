package app.di

/** Commands for the home activity, sent through Timer.getRestartCommands(). */
enum class HomeCommand {
    RECREATE_HOME_ACTIVITY
}
