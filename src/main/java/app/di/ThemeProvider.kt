package app.di

/** The home screen's theme, as the widget manager is given it (no member is called here yet). */
interface ThemeProvider
