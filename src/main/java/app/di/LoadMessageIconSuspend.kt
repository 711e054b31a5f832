package app.di

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads a tile's drawable from its icon pack. */
class LoadMessageIconSuspend(private val tile: Tile, private val imageLoader: IconPackRegistry) : suspend (CoroutineScope) -> Drawable? {
    override suspend fun invoke(scope: CoroutineScope): Drawable? = imageLoader.loadPackDrawable(tile.packageName, tile.textRes)
}
