package app.di

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a home row's app icon (the user's choice, the pack's or its own) and shows it before the label. */
class BindRowIconSuspend(private val repository: IconRepository, private val app: ActivityHolder, private val text: TextView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val icon = withContext(Dispatchers.IO) { repository.loadIcon(app) }
        // The row may show another app by now; an app without icon leaves an empty row untouched.
        if (text.tag == app.key && (icon != null || text.compoundDrawablesRelative[0] != null)) {
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
