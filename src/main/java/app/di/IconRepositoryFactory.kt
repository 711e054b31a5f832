package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the IconRepository that IconPackPrefs serves icons from. */
object IconRepositoryFactory : Function2<Scope, ParametersHolder, IconRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): IconRepository = IconRepository(scope.get(), scope.get(), scope.get(), scope.get<dralalio.launcher.savesystem.Database>().iconInfoDao())
}
