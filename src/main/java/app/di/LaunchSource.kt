package app.di

/** Where the user opened a picker from. */
enum class LaunchSource {
    /** A keyboard shortcut or another place the picker cannot tell. */
    UNKNOWN,

    /** A long press on the large floating button. */
    FAB,
}
