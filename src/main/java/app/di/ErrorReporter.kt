package app.di

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs a handled error and hands it to crash reporting, which keeps it only with the user's consent. */
object ErrorReporter {
    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable, message: String? = null) {
        Log.w("ErrorReporter", message ?: error.toString(), error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
