package app.di

import android.util.Log

object ErrorHandler {
    /** Logs an error the caller has recovered from. */
    @JvmStatic
    fun handle(e: Throwable, message: String?) {
        Log.e("ErrorHandler", message ?: e.toString(), e)
    }
}
