package app.di

import android.content.SharedPreferences

/** The floating button's tap and swipe-up actions; with [preferences], kept there (none stored means the default). */
class FabActions(private val preferences: SharedPreferences?) {
    var action: FabAction? = read(KEY)
        private set

    var swipeUpAction: FabAction? = read(SWIPE_UP_KEY)
        private set

    /** Sets the tap action; null resets both actions. */
    fun setFabActions(action: FabAction?) {
        this.action = action
        write(KEY, action)
        if (action == null) setSwipeUpAction(null)
    }

    fun setSwipeUpAction(action: FabAction?) {
        swipeUpAction = action
        write(SWIPE_UP_KEY, action)
    }

    private fun read(key: String) = preferences?.getString(key, null)?.let { FabAction.parse(it) }

    private fun write(key: String, action: FabAction?) {
        preferences?.edit()?.apply {
            if (action == null) remove(key) else putString(key, action.stored())
        }?.apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.FAB_TAP_ACTION"
        const val SWIPE_UP_KEY = "dralalio.launcher.key.FAB_SWIPE_UP_ACTION"
    }
}
