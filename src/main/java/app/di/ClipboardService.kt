package app.di

/** The app's remote configuration, handed to the services that read it. */
interface ClipboardService
