package app.di

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object Toasts {
    /** Shows the text [textRes] for [duration] (Toast.LENGTH_SHORT = 0); [owner] is the context that asked. */
    @JvmStatic
    fun show(context: Context, textRes: Int, owner: Context?, duration: Int) {
        Toast.makeText(owner ?: context, textRes, duration).show()
    }
}
