package app.di

import android.content.SharedPreferences

/** The wellbeing-research opt-in: [requestAction] records the user's answer. */
class WellbeingResearchOptIn(val prefs: SharedPreferences) {
    @JvmField
    val requestAction: (WellbeingOptInAnswer) -> Unit = { request ->
        request.setup.prefs.edit().putBoolean(WELLBEING_OPT_IN, request.optIn).apply()
    }

    companion object {
        const val WELLBEING_OPT_IN = "dralalio.launcher.key.WELLBEING_RESEARCH_OPT_IN"
    }
}

/** An answer to the wellbeing-research opt-in. */
class WellbeingOptInAnswer(val setup: WellbeingResearchOptIn, val optIn: Boolean)
