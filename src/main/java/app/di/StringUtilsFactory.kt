package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the StringUtils the search state uses. */
object StringUtilsFactory : Function2<Scope, ParametersHolder, StringUtils> {
    override fun invoke(scope: Scope, params: ParametersHolder): StringUtils = StringUtils()
}
