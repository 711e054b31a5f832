package app.di

import android.content.Context
import android.util.Log

/** Shows errors to the user and reports unexpected ones. */
object ErrorReporter {
    fun showError(context: Context, textRes: Int) = ToastHelper.show(context, textRes, context, 0)

    fun report(error: Throwable, message: String? = null) {
        Log.e("Launcher", message ?: error.toString(), error)
    }
}
