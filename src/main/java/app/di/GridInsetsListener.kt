package app.di

/** Told of the home screen's layout changes (HomeLayoutState.listeners). */
interface GridInsetsListener {
    /** Each layout pass, with the new measures. */
    fun onLayoutChanged(state: HomeLayoutState) {}

    /** The list's top padding moved. */
    fun onTopPaddingChanged() {}

    /** After every listener heard onTopPaddingChanged. */
    fun afterTopPaddingChanged() {}

    /** The keyboard's height changed. */
    fun onImeHeightChanged(state: HomeLayoutState) {}
}
