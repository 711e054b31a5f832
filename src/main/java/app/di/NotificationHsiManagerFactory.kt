package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the NotificationHsiManager that the feed items' Payload carries. */
object NotificationHsiManagerFactory : Function2<Scope, ParametersHolder, NotificationHsiManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationHsiManager = NotificationHsiManager()
}
