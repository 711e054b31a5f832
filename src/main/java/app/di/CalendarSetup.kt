package app.di

import android.content.SharedPreferences

/** The wellbeing-research opt-in: [requestAction] records the user's answer. */
class CalendarSetup(val prefs: SharedPreferences) {
    @JvmField
    val requestAction: (CalendarPermissionRequest) -> Unit = { request ->
        request.setup.prefs.edit().putBoolean(WELLBEING_OPT_IN, request.optIn).apply()
    }

    companion object {
        const val WELLBEING_OPT_IN = "dralalio.launcher.key.WELLBEING_RESEARCH_OPT_IN"
    }
}

/** An answer to the wellbeing-research opt-in. */
class CalendarPermissionRequest(val setup: CalendarSetup, val optIn: Boolean)
