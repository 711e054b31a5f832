package app.di

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Shows errors to the user and reports unexpected ones to crash reporting, which keeps them only with the user's consent. */
object ErrorReporter {
    fun showError(context: Context, textRes: Int) = ToastHelper.show(context, textRes, context, 0)

    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable, message: String? = null) {
        Log.e("Launcher", message ?: error.toString(), error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
