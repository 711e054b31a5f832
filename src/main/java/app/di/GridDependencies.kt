package app.di

/** What the home activity's GridController is built from (resolved from Koin). */
class GridDependencies(
    val first: ScreenNavigator,
    val second: HomeLayoutState,
    val third: ScrollManager,
    val fourth: SpringItemAnimator,
    val fifth: ScreenMetrics,
)
