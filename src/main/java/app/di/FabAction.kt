package app.di

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** What a floating-button gesture does, by type (1: launch [app], an activity's flattened name; 4: Google quick search). */
data class FabAction(val type: Int, val app: String? = null) {
    /** As stored: the app, else the type. */
    fun stored() = app ?: type.toString()

    /** Starts the action; false for one that starts nothing (the button then opens the search). */
    fun perform(context: Context): Boolean {
        val intent = when {
            app != null -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(ComponentName.unflattenFromString(app))
            type == 4 -> Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH)
            else -> return false
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    companion object {
        fun parse(stored: String) = stored.toIntOrNull()?.let { FabAction(it) } ?: FabAction(1, stored)
    }
}
