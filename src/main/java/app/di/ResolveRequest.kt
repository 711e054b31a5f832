package app.di

import android.content.Intent

/** An intent to find among the app list; exactMatch asks for its activity, otherwise any activity of its app. */
data class ResolveRequest(val intent: Intent, val exactMatch: Boolean, val store: ScreenStore)
