package app.di

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An inline icon centred on the line of text it sits in. */
class IconSpan(drawable: Drawable) : ImageSpan(drawable) {

  override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    val icon = drawable
    canvas.save()
    canvas.translate(x, (top + bottom - icon.bounds.height()) / 2f)
    icon.draw(canvas)
    canvas.restore()
  }
}
