/*
 * Checks and requests Android runtime permissions and a few related capabilities, turning the
 * callback-based system request into a suspending call. requestPermission returns GRANTED at once
 * if the permission is held. Otherwise it suspends and posts a PermissionRequestCallback through
 * the timer. That callback registers a result listener in the shared callbacks list, arranges for
 * it to be removed on cancellation, and asks the activity for the permission. Results that reach
 * requestPermissionsResult go to every registered callback, and a request with no answer within
 * the timeout counts as DENIED_ONCE.
 */
package app.di

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.READ_CALENDAR
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.di.PermissionController.PermissionCallback
import app.di.PermissionController.PermissionStatus
import app.di.PermissionController.PermissionStatus.DENIED_FOREVER
import app.di.PermissionController.PermissionStatus.DENIED_ONCE
import app.di.PermissionController.PermissionStatus.GRANTED
import dralalio.launcher.R
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class PermissionHelper(
    val context: Context,
    val handler: Timer,
    val scope: DialogManager,
) : PermissionController {

    /**
     * Shared by outside listeners and by in-flight requests. Iterating the copy-on-write list
     * walks a snapshot, so adding or removing callbacks during dispatch does not disturb the loop.
     */
    val callbacks = CopyOnWriteArrayList<PermissionCallback>()

    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        results: IntArray
    ) {
        // Each callback gets its own freshly built array. Entries pair permissions and results by
        // index, so results needs at least as many entries as permissions.
        for (callback in callbacks) {
            val mappedPermissions = Array(permissions.size) { index ->
                PermissionController.PermissionResult(
                    permissions[index],
                    results[index] == PackageManager.PERMISSION_GRANTED
                )
            }
            callback.onPermissionResult(activity, requestCode, mappedPermissions)
        }
    }

    /**
     * Returns GRANTED, DENIED_ONCE or DENIED_FOREVER. Only the already-held case and the timeout
     * case are decided here; any other status comes through the suspended continuation.
     */
    override suspend fun requestPermission(permission: String): PermissionStatus {
        if (hasPermission(permission)) {
            return GRANTED
        }

        // After CALLBACK_TIMEOUT (10,000 ms), withTimeoutOrNull cancels the inner suspension and
        // yields null. The cancellation triggers CallbackRemover, and the elvis maps null to
        // DENIED_ONCE.
        return withTimeoutOrNull(CALLBACK_TIMEOUT) {
            suspendCancellableCoroutine<PermissionStatus> {
                // The continuation travels inside the posted callback so that a later permission
                // result can resume this suspension.
                handler.postActivityAction(PermissionRequestCallback(this@PermissionHelper, it, permission))
            }
        } ?: DENIED_ONCE
    }

    /**
     * The block runs from the dialog's grant button through GrantButtonListener, not when this
     * method is called.
     */
    override fun showRationaleThenRequest(rationaleRes: Int, block: suspend () -> Boolean) {
        scope.showDialog(
            false,
            consumer = configureRationaleDialog(block, rationaleRes)
        )
    }

    override fun showPermissionRationale(permission: String, rationaleRes: Int) {
        scope.showDialog(
            false,
            consumer = configureRationaleDialog({
                // True when the permission is permanently denied
                requestPermission(permission) == DENIED_FOREVER
            }, rationaleRes)
        )
    }

    /**
     * Returns true only for GRANTED. Opening settings or showing the rationale does not wait for
     * the user.
     */
    override suspend fun requestPermissionAndHandle(permission: String, rationaleRes: Int?): Boolean {
        return when (requestPermission(permission)) {
            GRANTED -> true
            DENIED_ONCE -> false
            // The system dialog no longer appears, so the user has to go through settings:
            // directly when there is no rationale message, otherwise after the rationale. Both paths
            // still return false.
            DENIED_FOREVER -> {
                if (rationaleRes == null) {
                    openAppSettings()
                } else {
                    showPermissionRationale(permission, rationaleRes)
                }
                false
            }
        }
    }

    override fun hasCoarseLocationPermission(): Boolean =
        hasPermission(ACCESS_COARSE_LOCATION)

    override fun hasCalendarPermission(): Boolean =
        hasPermission(READ_CALENDAR)

    override suspend fun requestCoarseLocationPermission(): PermissionStatus =
        requestPermission(ACCESS_COARSE_LOCATION)

    /**
     * Usage stats access is an app-op rather than a runtime permission, so checkSelfPermission
     * cannot report it. From Android Q, unsafeCheckOpNoThrow replaces the deprecated
     * checkOpNoThrow.
     */
    override fun hasUsageStatsAccess(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val uid = Process.myUid()
        return if (SdkVersion.isQOrLater) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, context.packageName)
        } else {
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, context.packageName)
        } == AppOpsManager.MODE_ALLOWED
    }

    override fun hasTelephonyFeature(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    /**
     * Opens the system details page for the fixed package name. Launch failures are reported to
     * the user instead of thrown.
     */
    fun openAppSettings() {
        val launcherName = "dralalio.launcher"

        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", launcherName, null))
        intent.addLaunchFlags()
        intent.sourceBounds = null
        // When forView(null) gives null, the options come from the context instead.
        val options: Bundle? = LaunchOptions.INSTANCE.forView(null) ?: LaunchOptions.INSTANCE.forContext(context)
        try {
            context.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show(context, R.string.error_app_not_available, context, 0)
        } catch (e: Exception) {
            ErrorReporter.showError(context, R.string.error_unknown)
            ErrorReporter.report(e, null)
        }
    }

    private fun configureRationaleDialog(
        block: suspend () -> Boolean,
        rationaleRes: Int,
    ): SpannableMessage.DialogBuilder.() -> Unit {
        // The lambda runs with the DialogBuilder as receiver, so these setters configure that
        // dialog.
        return {
            setTitleRes(R.string.dialog_permission_required_title)
            setMessageRes(rationaleRes)
            setPositiveButtonRes(
                R.string.button_grant_permission,
                onPressed = GrantButtonListener(block, this@PermissionHelper)
            )
            setNegativeButtonRes(R.string.button_cancel)
        }
    }

    /**
     * Runs with a WeakReference to the requesting activity. If that activity is already gone, no
     * system request is made, and the coroutine waits until it times out.
     */
    private class PermissionRequestCallback(
        private val helper: PermissionHelper,
        private val continuation: CancellableContinuation<PermissionStatus>,
        private val permission: String
    ) : (Any) -> Unit {

        override fun invoke(context: Any) {
            val callback = PermissionCallbackRegistration(helper, permission, continuation)

            // Duplicate detection depends on PermissionCallbackRegistration's equality, since a
            // new instance is built on each call.
            if (!helper.callbacks.contains(callback)) {
                helper.callbacks.add(callback)
            }
            // Drops the registration once the waiting coroutine is cancelled, for example on
            // timeout, so stale continuations are not kept in the list.
            continuation.invokeOnCancellation(CallbackRemover(helper, callback))

            (context as WeakReference<RequestingActivity>).get()?.let {
                ActivityCompat.requestPermissions(it, arrayOf(permission), REQUEST_PERMISSIONS)
            }
        }
    }

    override fun addCallback(callback: PermissionCallback) {
        // An equal callback that is already registered is not added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun removeCallback(callback: PermissionCallback) {
        callbacks.remove(callback)
    }

    companion object
}

/**
 * Request code that is passed to ActivityCompat.requestPermissions for these permission requests.
 */
private const val REQUEST_PERMISSIONS = 5406;
/**
 * Milliseconds that requestPermission waits for a result before returning DENIED_ONCE.
 */
private const val CALLBACK_TIMEOUT = 10_000L
