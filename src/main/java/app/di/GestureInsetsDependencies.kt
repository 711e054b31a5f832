package app.di

/** What the home activity's GestureInsetsController is built from (resolved from Koin). */
class GestureInsetsDependencies(
    val first: HomeLayoutState,
    val second: ScreenNavigator,
    val third: DialogManager,
)
