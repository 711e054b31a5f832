package app.di

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation

/** Keeps the home layout settings listening to the preferences for as long as the home activity lives. */
class HomeSettingsBlock(private val activity: HomeActivity, private val settings: HomeLayoutSettings, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.startListening()
        try {
            awaitCancellation()
        } finally {
            settings.stopListening()
        }
    }
}
