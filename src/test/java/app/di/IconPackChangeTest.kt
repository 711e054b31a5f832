package app.di

import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.dialog.PlainScreenActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconPackChangeTest {
    private val scope = MainScope()
    private val app = IconTestApps.app
    private val packs = EventDispatcherConfig(app, app.getSharedPreferences("test", 0))
    private val repository = IconRepository(IconCache(app, ActivityInfoSource(app), packs, 48), packs, IconStore())
    private val prefs = IconPackPrefs(app, repository)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun choosingAPackShowsItsPreviewThenTheAppsIconComesFromThePackAndMissingIconsAreAsked() {
        val context = GlobalContext.get().get<Context>()
        loadKoinModules(module { single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) } })
        val dialogs = GlobalContext.get().get<DialogManager>()
        val activity = Robolectric.buildActivity(PlainScreenActivity::class.java).setup().get()
        val mail = IconTestApps.installApp("com.example.mail", "com.example.mail.Main", R.drawable.ic_pen_tool)
        val maps = IconTestApps.installApp("com.example.maps", "com.example.maps.Main", R.drawable.ic_pen_tool)
        IconTestApps.installPack("com.example.pack", "Round Pack", mapOf(mail.componentName to R.drawable.ic_block_white_24dp))
        val pack = packs.getIconPacks().single()

        var missingChoice: IconPackPrefs.MissingIconsAction? = null
        val changed = scope.async { prefs.changeIconPack(pack, dialogs, app.getSystemService(LauncherApps::class.java)!!, ActivityInfoSource(app)) { missingChoice = it } }
        idle()
        assertTrue(texts(activity.dialogWindowHolder()).containsAll(listOf("Apply icon pack?", "Round Pack", "Okay", "Cancel")))

        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        repeat(50) { if (!texts(activity.dialogWindowHolder()).contains("Keep their default icons")) { Thread.sleep(20); idle() } }
        assertTrue(texts(activity.dialogWindowHolder()).contains("The icon pack lacks 1 icon\nRound Pack has no icon for some of your apps."))
        val keep = activity.dialogWindowHolder().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.getChildAt(1)
        keep.performClick()
        repeat(50) { if (!changed.isCompleted) { Thread.sleep(20); idle() } }
        assertEquals(IconPackPrefs.MissingIconsAction.USE_DEFAULT_ICONS, missingChoice)
        assertTrue(changed.getCompleted())
        assertEquals("com.example.pack", packs.getCurrentPack())
        assertEquals(Color.WHITE, repository.getIcon(mail)!!.getPixel(24, 24))
        assertEquals(Color.parseColor("#616161"), repository.getIcon(maps)!!.getPixel(24, 24))
        idle()
        assertFalse(dialogs.isDialogShowing())
    }
}
