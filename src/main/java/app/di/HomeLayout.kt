package app.di

/** The home screen's layout, as the widget manager is given it (no member is called here yet). */
interface HomeLayout
