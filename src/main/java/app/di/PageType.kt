package app.di

/** Which kind of screen the home list shows (ScreenNavigator.currentScreen()). */
enum class PageType {
    /** The first screen, the installed apps. */
    HOME,

    /** A screen that replaced the list with one app's items. */
    ALL,

    /** The search suggestions. */
    SEARCH,

    /** Any other screen (pickers, editors). */
    OTHER,
}
