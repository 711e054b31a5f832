package app.di

/** What changed in the app that the home screen follows (ThemeState.stateFlow). */
enum class StateEvent {
    /** The wallpaper colours gave a new theme. */
    NEW_THEME
}
