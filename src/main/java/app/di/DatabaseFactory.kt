package app.di

import android.content.Context
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app's Database: opened by DatabaseLoader (its schema on first query). */
object DatabaseFactory : Function2<Scope, ParametersHolder, Database> {
    override fun invoke(scope: Scope, params: ParametersHolder): Database =
        runBlocking { DatabaseLoader(scope.get<Context>())() }.database
}
