package app.di

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.dialog.PlainScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DefaultLauncherPromptTest {

    private val context = RuntimeEnvironment.getApplication()
    private val remote = RemoteConfigStandIn()
    private val promotions = PromotionManager(context)
    private val prompt = DefaultLauncherPrompt(
        context, remote, context.getSharedPreferences("test", Context.MODE_PRIVATE),
        promotions,
        ApiClient { Dispatchers.Main }, HomeLifecycleManager(),
    )
    private val otherHome = ComponentName("other.home", "other.home.Main")

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    private fun install(component: ComponentName, filter: IntentFilter) = shadowOf(context.packageManager).apply {
        addActivityIfNotPresent(component)
        addIntentFilterForActivity(component, filter)
    }

    private fun setOtherHomeDefault(isDefault: Boolean) {
        if (isDefault) install(otherHome, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); priority = 1000 })
        else shadowOf(context.packageManager).removeActivity(otherHome)
    }

    @Test
    fun defaultHomeCardShowsOnlyWhileAnotherAppIsTheDefaultHome() {
        setOtherHomeDefault(true)
        prompt.requestSetDefaultLauncher()
        assertEquals("Sure", promotions.getCard(ChangeEvent.SET_DEFAULT_LAUNCHER).buttonText.toString())
        setOtherHomeDefault(false)
        prompt.requestSetDefaultLauncher()
        assertNull(promotions.getCard(ChangeEvent.SET_DEFAULT_LAUNCHER))
    }

    @Test
    fun sureOpensHomeSettingsAndTheMonitorReportsOnceTheAppIsDefault() {
        setOtherHomeDefault(true)
        prompt.requestSetDefaultLauncher()
        promotions.getCard(ChangeEvent.SET_DEFAULT_LAUNCHER).click(View(context))
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(context).nextStartedActivity.action)
        setOtherHomeDefault(false)
        assertNotNull(promotions.getCard(ChangeEvent.SET_DEFAULT_LAUNCHER))
        idle()
        assertNull(promotions.getCard(ChangeEvent.SET_DEFAULT_LAUNCHER))
    }

    @Test
    fun updateCardOpensTheStoreElseTheDownloadLink() {
        // The build's expiry (build date + the default 180 days) is long past with no config at all.
        assertTrue(prompt.checkUpdateRequired())
        remote.set("min_version", "800")
        assertTrue(prompt.isUpdateAvailable())
        val card = promotions.getCard(ChangeEvent.UPDATE_LAUNCHER)

        card.click(View(context))
        val web = shadowOf(context).nextStartedActivity
        assertEquals("https://launcher-downloads.example/releases", web.dataString)

        install(ComponentName("com.android.vending", "com.android.vending.Details"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        card.click(View(context))
        val store = shadowOf(context).nextStartedActivity
        assertEquals("com.android.vending", store.component?.packageName)
        assertEquals("market://details?id=dralalio.launcher", store.dataString)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun updateDialogShowsUpdateAndCancelAndCancelClosesIt() {
        val scope = MainScope()
        loadKoinModules(module {
            single<CoroutineScope> { scope }
            single { DialogLayout(context) }
            single<DialogManager> { params -> DialogManagerFactory.instance.invoke(this, params) as DialogManager }
        })
        val manager = GlobalContext.get().get<DialogManager>()
        val activity = Robolectric.buildActivity(PlainScreenActivity::class.java).setup().get()
        assertFalse(prompt.showUpdateDialog(manager))

        prompt.checkPeriodically()
        assertTrue(prompt.showUpdateDialog(manager))
        idle()
        assertTrue(texts(activity.dialogWindowHolder()).containsAll(listOf("A new version is available", "Update", "Cancel")))
        activity.dialogWindowHolder().findViewById<View>(R.id.negative_button)!!.performClick()
        idle()
        assertFalse(manager.isDialogShowing())
        scope.cancel()
    }
}
