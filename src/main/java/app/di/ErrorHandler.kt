package app.di

import android.content.Context
import android.util.Log
import android.widget.Toast

object ErrorHandler {
    /** Logs an error the caller has recovered from. */
    @JvmStatic
    fun handle(e: Throwable, message: String?) {
        Log.e("ErrorHandler", message ?: e.toString(), e)
    }

    /** Tells the user that something went wrong. */
    fun showError(context: Context, textRes: Int) = ToastHelper.show(context, textRes, context, Toast.LENGTH_SHORT)
}
