package app.di

import android.app.Activity
import android.content.Intent
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app-wide activity broker (HomeLifecycleManager): runs actions on the started activities,
 * asks for home to be recreated and hands activity results to whoever waits for them.
 */
interface Timer {
    fun getHomeEvents(): MutableSharedFlow<HomeEvent>
    fun getForegroundState(): MutableStateFlow<Boolean>
    fun getRestartCommands(): MutableSharedFlow<HomeCommand>
    fun getLifecycleCallbacks(): HomeActivityLifecycleCallbacks
    suspend fun findTopActivity(): WeakReference<RequestingActivity>
    fun finishOtherActivities()
    fun postActivityAction(action: (WeakReference<RequestingActivity>) -> Unit)
    fun recreateHome(scope: CoroutineScope)
    fun observeActivity(activity: RequestingActivity)
    fun addResultListener(listener: ActivityResultListener)
    fun removeResultListener(listener: ActivityResultListener)
    fun dispatchActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    suspend fun awaitResult(requestCode: Int): ActivityResult?
}
