package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ChangelogNotifier HomeActivity cancels the changelog notification with. */
object ChangelogNotifierFactory : Function2<Scope, ParametersHolder, ChangelogNotifier> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangelogNotifier = ChangelogNotifier(scope.get())
}
