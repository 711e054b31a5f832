package app.di

/** Turns Shortcut rows into list items. */
class ItemConverter(val dependencies: ActivityHolder.LauncherActivity) {
    fun convert(entry: ShortcutEntry) = LaunchResult(entry, dependencies)
}
