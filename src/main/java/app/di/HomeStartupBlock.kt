package app.di

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Runs while the home activity lives: it recreates the activity when the app asks for it
 * (Timer.recreateHome, after a theme change) and opens the keyboard on the search field when a
 * screen asks (HomeEvent.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT).
 */
class HomeStartupBlock(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val timer = activity.screenNavigatorHost()
        scope.launch {
            timer.getRestartCommands().collect { command ->
                if (command == HomeCommand.RECREATE_HOME_ACTIVITY) activity.recreate()
            }
        }
        timer.getHomeEvents().collect { event ->
            if (event == HomeEvent.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT) activity.searchController.showKeyboard()
        }
    }
}
