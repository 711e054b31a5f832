package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the UserProfiles (the launcher activities of the installed apps). */
object UserProfilesFactory : Function2<Scope, ParametersHolder, UserProfiles> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserProfiles = UserProfiles(scope.get())
}
