package app.di

/** The home screen's gestures, as the widget manager is given them (no member is called here yet). */
interface GestureSource
