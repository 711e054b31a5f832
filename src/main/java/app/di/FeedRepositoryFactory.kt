package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the FeedRepository the home feed's items register in. */
object FeedRepositoryFactory : Function2<Scope, ParametersHolder, FeedRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedRepository = FeedRepository()
}
