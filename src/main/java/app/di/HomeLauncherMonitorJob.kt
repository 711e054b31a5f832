/*
 * Polls whether this app is the resolved handler for the home intent and, once it is, shows the
 * set-default-launcher promotion through the host. If that never happens within the attempts, the
 * job ends without doing anything.
 */
package app.di

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HomeLauncherMonitorJob(
    private val host: DefaultLauncherPrompt,
    private val target: HomeCard,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 0..19 gives at most 20 checks about one second apart.
        for (j in 0..19) {
            val context = host.context
            val packageManager = context.packageManager
            val intent = Intent("android.intent.action.MAIN")
                .addCategory("android.intent.category.HOME")
            val resolveInfo = packageManager.resolveActivity(intent, 0)
            // flag stays true while this app is not the default home app
            val flag = try {
                resolveInfo?.activityInfo == null || context.packageName != resolveInfo.activityInfo.packageName
            } catch (exception: Exception) {
                ActionUtils.reportError(exception, null, 1)
                // A failed check is reported and also ends polling, so the promotion is shown.
                false
            }
            if (flag) {
                delay(1000L)
            } else {
                host.launcherEvents.showPromotion(ChangeEvent.SET_DEFAULT_LAUNCHER, host)
                return
            }
        }
    }

}
