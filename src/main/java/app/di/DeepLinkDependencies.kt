package app.di

import android.content.Context

/** What DeepLinkHandler is built from besides the activity's own parts (DeepLinkDependenciesFactory builds it). */
class DeepLinkDependencies(
    val first: Context,
    val second: AgendaScreen,
    val third: ScreenNavigator,
    val fourth: SignInHelper,
    val fifth: BillingRepository,
    val sixth: DialogManager,
)
