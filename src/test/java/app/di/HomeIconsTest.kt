/*
 * Runs the icon flows on the running app and checks results by sampling the centre pixel of each
 * home row's icon. An app's own icon is expected to read grey, and Round Pack's icon for Alpha
 * white. start installs the apps, then the packs, then starts the home activity. Helpers walk the
 * dialog window's view tree after a fixed 1080x1920 layout, and tap climbs from the matching text
 * to the nearest ancestor with a click listener. screen must point at settings while they are open
 * and back at home afterwards.
 */
package app.di

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The icons of the home list and the flows that change them, on the running app (its own Koin, HomeActivity as the host starts it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeIconsTest {
    private lateinit var controller: org.robolectric.android.controller.ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity

    /** The activity whose dialogs the test reads: the home screen, or settings while they are open. */
    private lateinit var screen: dralalio.launcher.ui.ScreenActivity
    private val grey = Color.parseColor("#616161")
    /**
     * Installed as a field so its component name can key a pack's icon map before start runs.
     */
    private val alpha = IconTestApps.installApp("com.example.alpha", "com.example.alpha.Main", R.drawable.ic_pen_tool)

    @After
    fun tearDown() = stopKoin()

    /** Alpha and Zebra on the device, Round Pack with an icon for Alpha only, then the home screen. */
    private fun start(vararg packs: String = arrayOf("Round Pack")) {
        IconTestApps.installApp("com.example.zebra", "com.example.zebra.Main", R.drawable.ic_pen_tool)
        RunningApp.install("Alpha", "com.example.alpha")
        RunningApp.install("Zebra", "com.example.zebra")
        // The package is com.example. plus the first word of the pack name in lower case: "Round
        // Pack" gives com.example.round, the value later compared with the current pack.
        for (pack in packs) IconTestApps.installPack("com.example." + pack.substringBefore(" ").lowercase(), pack,
            if (pack == "Round Pack") mapOf(alpha.componentName to R.drawable.ic_block_white_24dp) else emptyMap())
        controller = RunningApp.start()
        activity = controller.get()
        screen = activity
    }

    private fun Bitmap.center() = getPixel(width / 2, height / 2)

    /** The centre colour of the icon before the home row's label (null while there is none). */
    private fun homeIcon(position: Int): Int? {
        val text = RunningApp.layout(activity).findViewHolderForAdapterPosition(position)!!.itemView as TextView
        // Null while the start drawable is not a BitmapDrawable, such as before the icon has
        // loaded.
        return (text.compoundDrawablesRelative[0] as? BitmapDrawable)?.bitmap?.center()
    }

    private fun waitForHomeIcon(position: Int, color: Int) = assertTrue(RunningApp.waitFor { homeIcon(position) == color })

    /**
     * Depth-first list of the view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun dialogs(): ViewGroup = screen.dialogWindowHolder().apply {
        // A fixed measure and layout makes the dialog views lay out their children, so isShown and
        // the lists' children can be read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun texts() = views(dialogs()).filter { it is TextView && it.isShown }.map { (it as TextView).text.trim().toString() }

    private fun waitFor(text: String) = assertTrue("no \"$text\" in ${texts()}", RunningApp.waitFor { texts().any { it.startsWith(text) } })

    /** Taps the shown text's clickable row or button. */
    private fun tap(text: String) {
        waitFor(text)
        // last, so when several shown texts match, the one latest in depth-first order is tapped.
        var view: View = views(dialogs()).last { it is TextView && it.isShown && it.text.trim().startsWith(text) }
        // Climbs from the text to the first ancestor with a click listener; a text with none up
        // the tree ends in an exception at the root.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The cells of the icon picker's strip. */
    private fun tiles(): List<View> {
        // Waits until the strip has at least one cell before reading its children.
        assertTrue(RunningApp.waitFor { views(dialogs()).any { it is RecyclerView && it.adapter is IconPickerAdapter && it.childCount > 0 } })
        val strip = views(dialogs()).first { it is RecyclerView && it.adapter is IconPickerAdapter } as RecyclerView
        return (0 until strip.childCount).map { strip.getChildAt(it) }
    }

    /** Long-press on the row → Advanced → Edit icon or name → Change icon: the change-icon list of that app. */
    private fun changeIcon(position: Int) {
        RunningApp.layout(activity).findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        tap("Advanced")
        tap("Edit icon or name")
        tap("Change icon")
        waitFor("Change icon of")
    }

    @Test
    fun packChosenThroughThePenTileReplacesTheHomeIconsAndAppsItLacksKeepTheirOwn() {
        start("Round Pack", "Empty Pack")
        waitForHomeIcon(0, grey)
        changeIcon(0)
        tap("Empty Pack")
        // A pack with no icons to offer: the pen tile opens the icon-pack list.
        tiles().single().performClick()
        waitFor("Icon pack")
        tap("Round Pack")
        tap("Okay")
        // Alpha has a Round Pack icon and Zebra has none, hence one lacking icon.
        waitFor("The icon pack lacks 1 icon")
        tap("Keep their default icons")
        waitForHomeIcon(0, Color.WHITE)
        // Zebra, absent from Round Pack, keeps grey after Keep their default icons.
        assertEquals(grey, homeIcon(1))
        assertEquals("com.example.round", RunningApp.get<IconPackRegistry>().getCurrentPack())
    }

    @Test
    fun iconPickedInTheTileSheetBecomesTheAppsIcon() {
        IconTestApps.installPack("com.example.more", "More Pack", mapOf(alpha.componentName to R.drawable.ic_pen_tool, android.content.ComponentName("x", "x.Y") to R.drawable.ic_block_white_24dp))
        start()
        changeIcon(1)
        tap("More Pack")
        val cells = tiles()
        // More Pack maps two components, one of them not installed, and both appear as cells.
        assertEquals(2, cells.size)
        // The sheet's rows are inflated in its context of the launcher theme.
        val sheet = views(dialogs()).first { it is RecyclerView && it.adapter is TileSheetAdapter } as RecyclerView
        assertSame((sheet.adapter as TileSheetAdapter).themedContext, (cells[0].parent as View).context)
        cells[1].performLongClick()
        // The long-press toast names the icon's resource id.
        assertEquals("Icon " + R.drawable.ic_block_white_24dp, ShadowToast.getTextOfLatestToast())
        cells[1].performClick()
        waitForHomeIcon(1, Color.WHITE)
        // Picking one icon sets it for this app alone and leaves no current pack.
        assertEquals(null, RunningApp.get<IconPackRegistry>().getCurrentPack())
        // Reset is offered once the app has an icon of the user's choice, and gives it its own icon back.
        changeIcon(1)
        tap("Reset icon")
        waitForHomeIcon(1, grey)
    }

    @Test
    fun customIconsAreResetOnRequestWhenThePackIsChosenInSettings() {
        start()
        waitForHomeIcon(1, grey)
        changeIcon(1)
        tap("Round Pack")
        // The first Round Pack cell is its white icon, set here as Zebra's own, so row 1 turns
        // white.
        tiles()[0].performClick()
        waitForHomeIcon(1, Color.WHITE)
        // Ctrl+S opens the settings, whose "Icon pack" row opens the icon-pack list.
        activity.onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
        // The home activity is only stopped, so restart and resume can bring it back later.
        controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        screen = settings.get()
        RunningApp.idle()
        var row: View = views(screen.window.decorView).first { it is TextView && it.text == "Icon pack" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        tap("Round Pack")
        waitFor("Reset individual icons?")
        tap("Reset")
        tap("Okay")
        tap("Keep their default icons")
        settings.pause().stop().destroy()
        controller.restart().resume()
        screen = activity
        // Reset cleared Zebra's custom icon, so it returns to grey while Alpha takes the pack's
        // white icon.
        waitForHomeIcon(1, grey)
        assertEquals(Color.WHITE, homeIcon(0))
        assertEquals("com.example.round", RunningApp.get<IconPackRegistry>().getCurrentPack())
    }

    @Test
    fun iconAssistantKeepsCustomIconsForTheirPackAndShowsWhatItApplied() {
        start()
        changeIcon(1)
        tap("Round Pack")
        tiles()[0].performClick()
        waitForHomeIcon(1, Color.WHITE)
        val prefs = RunningApp.get<IconPackPrefs>()
        // The icon-pack flow starts here from IconPackPrefs on the home screen instead of from
        // settings.
        prefs.handle(activity.navigationState())
        tap("Round Pack")
        tap("Enable Icon Assistant")
        tap("Okay")
        tap("Keep their default icons")
        // With Zebra's custom icon kept, the summary reports 0 icons applied.
        waitFor("0 icons applied")
        assertTrue(prefs.settings.showBadge)
        activity.navigationState().showSearch()
        tap("Review changes")
        // Review changes is expected to bring the home page back.
        assertTrue(RunningApp.waitFor { activity.navigationState().currentScreen() == PageType.HOME })
    }

    @Test
    fun thePackChosenIsAppliedAtStartAndARefreshEmptiesTheCache() {
        val stale = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val store = RunningApp.get<IconStore>()
        // A cache entry that belongs to no app, expected to be cleared once the pack is applied.
        store.put("stale", stale)
        RunningApp.get<IconPackRegistry>().setCurrentPack("com.example.round")
        start()
        // At least two entries, one per installed app, once the stale one is gone.
        assertTrue(RunningApp.waitFor { store.get("stale") == null && store.size() >= 2 })
        waitForHomeIcon(0, Color.WHITE)
        store.put("stale", stale)
        // An explicit refresh must clear the cache again after the stale entry is put back.
        RunningApp.get<IconRefresher>().refresh(RefreshRequest.Target.ALL_ICONS)
        assertTrue(RunningApp.waitFor { store.get("stale") == null })
        waitForHomeIcon(0, Color.WHITE)
    }
}
