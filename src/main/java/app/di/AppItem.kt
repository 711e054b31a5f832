package app.di

import android.content.Intent

/** An app in the list: launched through [activity]; [showShortcuts] when the user shows its shortcuts. */
class AppItem(label: CharSequence, val activity: Intent, @JvmField val showShortcuts: Boolean) : ActivityHolder(label)
