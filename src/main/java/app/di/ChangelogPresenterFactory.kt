package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ChangelogPresenter HomeActivity shows the changelog with. */
object ChangelogPresenterFactory : Function2<Scope, ParametersHolder, ChangelogPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangelogPresenter = ChangelogPresenter(scope.get())
}
