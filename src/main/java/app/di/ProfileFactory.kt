package app.di

/** What AppListModel hands to each WidgetItem it builds. */
class ProfileFactory(val dependencies: ActivityHolder.LauncherActivity)
