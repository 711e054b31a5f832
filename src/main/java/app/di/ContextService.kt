package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList

/** Receives the system broadcasts about the wallpaper and passes them to its listeners. */
class ContextService(context: Context) : BroadcastReceiver() {
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    init {
        val filter = IntentFilter(Intent.ACTION_WALLPAPER_CHANGED)
        filter.addAction("com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED")
        // The artwork broadcast comes from another app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        listeners.forEach { it.onReceive(intent, intent.action) }
    }

    interface Listener {
        fun onReceive(intent: Intent, action: String?)
    }
}
