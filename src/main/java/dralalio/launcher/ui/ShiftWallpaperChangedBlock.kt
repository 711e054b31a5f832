package dralalio.launcher.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation

/**
 * SHIFT_WALLPAPER changed: once the wallpaper controller has read the new value (its own preference
 * listener may run after the activity's), the wallpaper offset is applied again.
 */
class ShiftWallpaperChangedBlock(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        yield()
        activity.refreshWindowToken()
    }
}
