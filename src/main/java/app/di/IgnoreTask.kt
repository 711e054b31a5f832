/*
 * Adds one package name to the ignored-package set in the handler's preferences, as a suspendable
 * task.
 */
package app.di

import kotlinx.coroutines.CoroutineScope

/** Adds a package to those the icon assistant leaves alone (ICON_ASSISTANT_IGNORED_PACKAGES). */
class IgnoreTask(private val handler: DebugCommandHandler, private val packageName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = handler.getPreferences()
        // Builds a new set because Android's returned set must not be changed in place; adding a
        // name already present changes nothing.
        val ignored = preferences.getStringSet(KEY, emptySet()).orEmpty() + packageName
        preferences.edit().putStringSet(KEY, ignored).apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.ICON_ASSISTANT_IGNORED_PACKAGES"
    }
}
