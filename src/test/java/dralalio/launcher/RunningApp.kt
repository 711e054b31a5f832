package dralalio.launcher

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppListRow
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as Android runs it: the manifest's Application has started its own Koin container, and
 * [start] opens HomeActivity as the host does. Tests call stopKoin() in @After.
 */
object RunningApp {
    /** The host's part: an app installed on the device with a launcher activity, also in the main [category] given. */
    fun install(label: String, pkg: String, category: String? = null) {
        val info = ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
        }
        for (it in listOfNotNull(Intent.CATEGORY_LAUNCHER, category))
            shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(it), info)
    }

    fun start(intent: Intent? = null): ActivityController<HomeActivity> {
        val controller = (if (intent == null) Robolectric.buildActivity(HomeActivity::class.java)
            else Robolectric.buildActivity(HomeActivity::class.java, intent)).setup()
        idle()
        cancelUpdatePrompt(controller.get())
        return controller
    }

    /** The expired build's update prompt shows on each start of the home screen: Cancel closes it, as a user does. */
    fun cancelUpdatePrompt(activity: HomeActivity) {
        val shown = ArrayList<View>()
        activity.dialogWindowHolder().findViewsWithText(shown, activity.getString(R.string.update_prompt_title), View.FIND_VIEWS_WITH_TEXT)
        if (shown.isEmpty()) return
        activity.dialogWindowHolder().findViewById<View>(R.id.negative_button)!!.performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The labels of the home list's app rows, top to bottom. */
    fun labels(activity: HomeActivity) = activity.navigationState().dataAdapter.items.filterIsInstance<AppListRow>().map { it.label.toString() }

    /** Idles the main thread until [condition] holds (work on other threads posts back to it), at most ~2 s. */
    fun waitFor(condition: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** What the app's own container serves. */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun prefs(): SharedPreferences = get()

    /** Lays the home list out on a phone-sized screen so its rows exist. */
    fun layout(activity: HomeActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Runs [block] off the main thread (Room refuses the main thread) while the main looper serves what it posts back. */
    fun <T> io(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) idle()
        return runBlocking { job.await() }
    }
}
