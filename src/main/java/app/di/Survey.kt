package app.di

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** The in-app survey: asks whether the user would recommend the launcher and keeps the answer (SURVEY_ANSWER). */
class Survey(@JvmField val scope: CoroutineScope, private val dialogs: DialogManager, private val preferences: SharedPreferences) {
    /** Asks, and stores the button chosen (none stored when the dialog is closed without one). */
    suspend fun ask() {
        val result = dialogs.showResultDialog(false, null) {
            setTitle("Would you recommend the launcher to a friend?")
            setPositiveButtonRes(R_YES)
            setNegativeButtonRes(R_NO)
        }
        if (result != DialogResult.NEUTRAL) preferences.edit().putString(KEY_ANSWER, result.name).apply()
    }

    /** Shows a greeting instead of a question. */
    fun show(greeting: NewYearGreeting) {
        dialogs.showDialog(false, null) {
            setTitle(greeting.title())
            setMessage(greeting.message(), false)
            setNegativeButtonRes(android.R.string.ok)
        }
    }

    companion object {
        const val KEY_ANSWER = "dralalio.launcher.key.SURVEY_ANSWER"
        private const val R_YES = android.R.string.yes
        private const val R_NO = android.R.string.no
    }
}
