package app.di

/** The app's configuration and pro status, as the widget manager is given it (no member of it is called here yet). */
interface ApplicationConfig
