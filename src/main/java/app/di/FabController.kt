package app.di

/** The floating button of the search bar: makes its actions and sets them on the home widgets. */
class FabController(@JvmField val actionFactory: FabActionFactory, @JvmField val widgetHost: HomeWidgets)
