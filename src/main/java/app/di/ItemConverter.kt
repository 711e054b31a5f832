package app.di

/** Turns Shortcut rows into list items; the Koin definition (ItemConverterFactory) also hands it the ConfigProvider. */
class ItemConverter(val dependencies: ActivityHolder.LauncherActivity, val config: ConfigProvider? = null) {
    fun convert(entry: ShortcutEntry) = StoredShortcutItem(entry, dependencies)
}
