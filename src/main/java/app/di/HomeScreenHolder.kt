package app.di

/** Holds the home screen's Koin module key; HomeScreenModule is what the factories resolve it by. */
class HomeScreenHolder {
    class HomeScreenModule
}
