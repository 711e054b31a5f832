/*
 * Debug command that shows the survey at once through Survey.ask, ignoring the coroutine scope.
 */
package app.di

import kotlinx.coroutines.CoroutineScope

/** Shows the survey now. */
class ShowSurveyTask(private val survey: Survey) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        survey.ask()
    }
}
