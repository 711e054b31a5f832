package app.di

/** The dialog host under its Koin key (DialogManagerImpl); the widget manager is given it, calling no member yet. */
interface CommandStore
