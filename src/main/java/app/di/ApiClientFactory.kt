package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ApiClient: the coroutine context of the app-wide scope, which DefaultLauncherPrompt launches its monitor job in. */
object ApiClientFactory : Function2<Scope, ParametersHolder, ApiClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiClient = ApiClient { scope.get<CoroutineScope>().coroutineContext }
}
