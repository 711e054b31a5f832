package app.di

/** What the home activity's StatusController is built from (resolved from Koin). */
class StatusDependencies(val config: LauncherConfig)
