package app.di

/** What AppListModel hands to each AppItem it builds. */
class ItemFactory(val dependencies: ActivityHolder.LauncherActivity)
