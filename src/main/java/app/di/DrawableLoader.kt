package app.di

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Readies a row's image off the main thread: draws it once into a bitmap, cut to a circle when asked. */
class DrawableLoader(private val resources: Resources) {

    /** [drawable] drawn at [size] pixels (its own size when null). */
    fun loadDrawable(drawable: Drawable, size: Int?, circular: Boolean): Drawable {
        val width = size ?: drawable.intrinsicWidth.coerceAtLeast(1)
        val height = size ?: drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (circular) {
            canvas.clipPath(Path().apply { addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW) })
        }
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }
}
