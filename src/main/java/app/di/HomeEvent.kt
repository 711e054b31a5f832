package app.di

/** Events the home screen's toolbar reacts to, sent through Timer.getHomeEvents(). */
enum class HomeEvent {
    SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT
}
