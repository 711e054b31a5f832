package app.di

/** What the home activity's SearchController is built from (resolved from Koin). */
class SearchDependencies(
    val first: ScreenNavigator,
    val second: HomeLayoutState,
    val third: Analytics,
    val fourth: HistoryRepository,
    val fifth: LauncherConfig,
    val sixth: DialogManager,
)
