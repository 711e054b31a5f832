package app.di

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** Takes a screenshot of [activity]'s window on creation, saved as a PNG in the app's cache (screenshots/). */
class ScreenshotTaker(activity: Activity) {
    val file: File?

    init {
        val view = activity.window.decorView
        file = if (view.width == 0 || view.height == 0) null else {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(activity.cacheDir, "screenshots").apply { mkdirs() }
            File(dir, "screenshot-${System.currentTimeMillis()}.png").also { out ->
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}
