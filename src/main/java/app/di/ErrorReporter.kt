package app.di

import android.content.Context
import android.util.Log
import android.widget.Toast

/** Tells the user that something failed, and logs the failure. */
object ErrorReporter {
    @JvmStatic
    fun showError(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun report(error: Throwable, message: String?) {
        Log.e("Launcher", message ?: error.toString(), error)
    }
}
