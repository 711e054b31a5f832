/*
 * Loads one ActivityHolder's icon through the IconRepository and passes a null result straight
 * back; the coroutine scope is ignored.
 */
package app.di

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads an app item's current icon. */
class LoadIconDrawableSuspend(private val repository: IconRepository, private val item: ActivityHolder) : suspend (CoroutineScope) -> Drawable? {
    override suspend fun invoke(scope: CoroutineScope): Drawable? = repository.loadIcon(item)
}
