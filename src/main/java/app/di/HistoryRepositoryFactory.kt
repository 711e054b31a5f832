/*
 * Builds a HistoryRepository for Koin and ignores the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the search HistoryRepository. */
object HistoryRepositoryFactory : Function2<Scope, ParametersHolder, HistoryRepository> {
    /**
     * The Context is resolved from the scope by its inferred type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryRepository = HistoryRepository(scope.get())
}
