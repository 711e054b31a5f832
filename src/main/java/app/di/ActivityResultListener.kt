package app.di

import android.app.Activity
import android.content.Intent

/** Receives the results the activities pass to Timer.dispatchActivityResult; true when handled. */
fun interface ActivityResultListener {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
