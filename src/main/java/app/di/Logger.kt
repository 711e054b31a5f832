/*
 * Writes info and warning messages to Android's log under the Launcher tag.
 */
package app.di

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "Launcher"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
