package app.di

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.doOnLayout
import java.io.File

/**
 * Takes a screenshot of [activity]'s window, saved as a PNG in the app's cache (screenshots/): on creation, or once the
 * window is laid out when it is not yet (a link that starts the app comes before the first layout).
 */
class ScreenshotTaker(activity: Activity) {
    var file: File? = null
        private set

    init {
        activity.window.decorView.doOnLayout { view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(activity.cacheDir, "screenshots").apply { mkdirs() }
            file = File(dir, "screenshot-${System.currentTimeMillis()}.png").also { out ->
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}
