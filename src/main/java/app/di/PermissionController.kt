package app.di

import android.app.Activity

/** Checks and requests the app's runtime permissions (PermissionHelper). */
interface PermissionController {
    fun hasPermission(permission: String): Boolean

    /** The activity passes its onRequestPermissionsResult here. */
    fun requestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, results: IntArray)

    suspend fun requestPermission(permission: String): PermissionStatus

    /** Shows the rationale [rationaleRes]; its Grant button runs [block], true meaning "open the settings". */
    fun showRationaleThenRequest(rationaleRes: Int, block: suspend () -> Boolean)

    fun showPermissionRationale(permission: String, rationaleRes: Int)

    /** Requests [permission]; after a permanent denial it shows [rationaleRes], or the settings when null. */
    suspend fun requestPermissionAndHandle(permission: String, rationaleRes: Int?): Boolean

    fun hasCoarseLocationPermission(): Boolean
    fun hasCalendarPermission(): Boolean
    suspend fun requestCoarseLocationPermission(): PermissionStatus
    fun hasUsageStatsAccess(): Boolean
    fun hasTelephonyFeature(): Boolean
    fun addCallback(callback: PermissionCallback)
    fun removeCallback(callback: PermissionCallback)

    fun interface PermissionCallback {
        fun onPermissionResult(activity: Activity, requestCode: Int, results: Array<PermissionResult>)
    }

    data class PermissionResult(val permission: String, val granted: Boolean)

    enum class PermissionStatus { GRANTED, DENIED_ONCE, DENIED_FOREVER }
}
