package app.di

/** The home screen's search bar: its toolbar [state] and its floating button. */
class SearchBar(val state: ToolbarViewModel, @JvmField val fabController: FabController)
