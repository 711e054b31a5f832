package app.di

import android.content.Context
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Item animator whose added rows rise into place from [offset] px below with a springy overshoot. */
class SpringItemAnimator @JvmOverloads constructor(
  context: Context,
  private val offset: Float = 24 * context.resources.displayMetrics.density,
) : DefaultItemAnimator() {

  override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
    // The base resets the view's running animations first, so the rise starts after it.
    val added = super.animateAdd(holder)
    val view = holder.itemView
    view.translationY = offset
    view.animate().translationY(0f).setInterpolator(OvershootInterpolator()).setDuration(addDuration).start()
    return added
  }

  override fun endAnimation(item: RecyclerView.ViewHolder) {
    super.endAnimation(item)
    item.itemView.translationY = 0f
  }
}
