package app.di

/** The home screen's controller, handed to a row when it is clicked. */
interface SettingsRepository
