package app.di

import android.content.Context
import android.content.SharedPreferences

/** What the home activity's HomeButtonTracker is built from (resolved from Koin). */
class HomeButtonDependencies(
    val first: ScreenNavigator,
    val second: SharedPreferences,
    val third: DialogManager,
    val fourth: DefaultLauncherPrompt,
    val fifth: Timer,
    val sixth: HomeLayoutState,
    val seventh: Context,
)
