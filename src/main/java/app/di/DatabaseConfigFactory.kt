package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the DatabaseConfig. */
object DatabaseConfigFactory : Function2<Scope, ParametersHolder, DatabaseConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): DatabaseConfig = DatabaseConfig(scope.get())
}
