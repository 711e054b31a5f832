package app.di

import android.content.SharedPreferences

/** The floating button's tap action; with [preferences], kept there (none stored means the default). */
class FabActions(private val preferences: SharedPreferences?) {
    var action: FabAction? = preferences?.let { p ->
        if (p.contains(KEY)) FabAction(p.getInt(KEY, 0)) else null
    }
        private set

    fun setFabActions(action: FabAction?) {
        this.action = action
        preferences?.edit()?.apply {
            if (action == null) remove(KEY) else putInt(KEY, action.type)
        }?.apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.FAB_TAP_ACTION"
    }
}
