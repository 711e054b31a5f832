package app.di

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** Makes the in-app survey on a scope. */
class SurveyFactory(private val dialogs: DialogManager, private val preferences: SharedPreferences) {
    fun create(scope: CoroutineScope): Survey = Survey(scope, dialogs, preferences)
}
