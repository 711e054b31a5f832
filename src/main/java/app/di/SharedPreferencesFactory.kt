package app.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app's SharedPreferences: the default preferences of the app Context. */
object SharedPreferencesFactory : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(scope.get<Context>())
}
