package app.di

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.di.PermissionController.PermissionStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the result of one permission request and resumes the requester with it: denied while
 * the system may still ask again is DENIED_ONCE, otherwise DENIED_FOREVER.
 */
data class PermissionCallbackRegistration(
    val helper: PermissionController,
    val permission: String,
    val continuation: CancellableContinuation<PermissionStatus>,
) : PermissionController.PermissionCallback {

    override fun onPermissionResult(activity: Activity, requestCode: Int, results: Array<PermissionController.PermissionResult>) {
        val result = results.firstOrNull { it.permission == permission } ?: return
        helper.removeCallback(this)
        if (!continuation.isActive) return
        continuation.resume(
            when {
                result.granted -> PermissionStatus.GRANTED
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> PermissionStatus.DENIED_ONCE
                else -> PermissionStatus.DENIED_FOREVER
            }
        )
    }
}
