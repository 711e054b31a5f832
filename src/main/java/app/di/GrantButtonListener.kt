package app.di

import android.view.View

/**
 * The Grant button of the permission rationale: runs the request [block] and, when it reports a
 * permanent denial (true), opens the app's settings where the permission can still be given.
 */
class GrantButtonListener(
    private val block: suspend () -> Boolean,
    private val helper: PermissionHelper,
) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        if (block()) {
            helper.openAppSettings()
        }
    }
}
