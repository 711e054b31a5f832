package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the UserSerialSource the app list reads its users from. */
object UserSerialSourceFactory : Function2<Scope, ParametersHolder, UserSerialSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserSerialSource = UserSerialSource(scope.get())
}
