package app.di

import android.view.View

/** View animations of the picker. */
object FadeInAnimation {
    /** Fades view in from its current alpha to opaque. */
    fun animate(view: View, durationMs: Long) {
        view.animate().alpha(1f).setDuration(durationMs).start()
    }
}
