package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the AgendaScreen that the deep links (DeepLinkDependencies) open. */
object AgendaScreenFactory : Function2<Scope, ParametersHolder, AgendaScreen> {
    override fun invoke(scope: Scope, params: ParametersHolder): AgendaScreen = AgendaScreen(scope.get())
}
