package app.di

import android.content.Intent

/** One activity result, as Timer.awaitResult returns it. */
data class ActivityResult(val resultCode: Int, val data: Intent?)
