/*
 * Checks, under Robolectric, how the running launcher reacts to wallpaper colour changes, to the
 * theme and text-colour choices in its settings screen, to the wallpaper picker row, and to
 * wallpaper offsets and taps. Each test starts the app through RunningApp and drives it with key
 * events, clicks and a reflective call into WallpaperManager's static globals. It then idles the
 * main looper and reads the outcome from LauncherConfig, shared preferences, started intents or
 * the shadow wallpaper manager. OffsetWallpaperManager replaces the platform manager so that the
 * last x offset can be read back. Koin is stopped after every test, so the next test's application
 * builds a fresh container.
 */
package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.IBinder
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import org.robolectric.util.ReflectionHelpers

/** The stand-in device's wallpaper service, which also keeps the offsets the home screen gives it. */
@Implements(WallpaperManager::class)
class OffsetWallpaperManager : ShadowWallpaperManager() {
    /**
     * Only x is recorded: the token and y are dropped because the offset test checks the
     * horizontal offset alone.
     */
    @Implementation
    fun setWallpaperOffsets(token: IBinder, x: Float, y: Float) {
        offsetX = x
    }

    companion object {
        /**
         * Static, so the test can read it without holding the shadow instance; nothing here resets
         * it, so a value from an earlier test stays until the next call.
         */
        var offsetX: Float? = null
    }
}

/** Wallpaper colours, theme and the settings screen on the running app (its own Koin, HomeActivity from the host). */
@Config(shadows = [OffsetWallpaperManager::class])
@RunWith(RobolectricTestRunner::class)
class WallpaperControllerTest {
    /**
     * The application Robolectric created from the manifest; its shadow queues every started
     * activity, which the tests take off with nextStartedActivity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Resolved on each call because Koin is restarted per test, so a cached instance would belong
     * to a stopped container.
     */
    private fun config() = RunningApp.get<LauncherConfig>()

    /**
     * A 20x20 bitmap filled with one colour, so the colours WallpaperColors derives from it,
     * including whether dark text suits it, follow that colour alone.
     */
    private fun colorsOf(color: Int): WallpaperColors {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return WallpaperColors.fromBitmap(bitmap)
    }

    /** The system tells the app's registered listeners that the home wallpaper's colours changed. */
    private fun wallpaperColoursChange(color: Int) {
        // sGlobals is WallpaperManager's private static holder of colour listeners; reflection is
        // used because nothing public delivers a colour change.
        val globals = ReflectionHelpers.getStaticField<Any>(WallpaperManager::class.java, "sGlobals")
        // The device's wallpaper service is static: the listeners of earlier tests' apps are let go, this app's is the last.
        ReflectionHelpers.getField<MutableList<*>>(globals, "mColorListeners").let { while (it.size > 1) it.removeAt(0) }
        // The same callback the system service invokes: the colours apply to the home screen
        // wallpaper (FLAG_SYSTEM), for user 0.
        ReflectionHelpers.callInstanceMethod<Any>(globals, "onWallpaperColorsChanged",
            ReflectionHelpers.ClassParameter.from(WallpaperColors::class.java, colorsOf(color)),
            ReflectionHelpers.ClassParameter.from(Int::class.java, WallpaperManager.FLAG_SYSTEM),
            ReflectionHelpers.ClassParameter.from(Int::class.java, 0))
        // Listeners post their work to the main looper, so idling runs it before the caller
        // asserts.
        RunningApp.idle()
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix, or null. Prefix
     * matching finds a row by its title or summary even when text follows it, such as "Dark · Use
     * black as dark theme".
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().startsWith(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Ctrl+S on the home screen, and the settings screen the host then opens. */
    private fun openSettings(): ActivityController<SettingsActivity> {
        val home = RunningApp.start().get()
        // A Ctrl+S key-down on the home screen, which answers it by starting the settings
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
        // Robolectric records started activities without launching them, so the intent is taken
        // from the queue and built by hand.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start and resume; idling afterwards lets the settings screen's
        // posted work finish.
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { RunningApp.idle() }
    }

    /** Opens a settings row and taps a choice of the dialog it shows. */
    private fun choose(settings: ActivityController<SettingsActivity>, row: String, choice: String) {
        (find(settings.get().window.decorView, row)!!.parent as View).performClick()
        // Lets the dialog opened by the row click attach before its window is searched.
        RunningApp.idle()
        find(settings.get().dialogWindowHolder(), choice)!!.performClick()
        RunningApp.idle()
    }

    /**
     * True when any view of the settings window has text starting with the given prefix.
     */
    private fun shows(settings: ActivityController<SettingsActivity>, text: String) = find(settings.get().window.decorView, text) != null

    /**
     * Reads the boolean theme attribute from the activity's current theme, so it tells which theme
     * the activity was actually created with; false when the attribute is absent.
     */
    private fun isOnWallpaperDark(activity: android.app.Activity): Boolean =
        activity.theme.obtainStyledAttributes(intArrayOf(R.attr.isOnWallpaperDark)).getBoolean(0, false)

    @Test
    fun wallpaperColoursPickTextColourAndThemeAndReThemeTheHomeScreen() {
        val home = RunningApp.start()
        // A light yellow, rgb(250, 235, 60), should select dark text, the dark-text home theme and
        // a stored preference.
        wallpaperColoursChange(Color.rgb(250, 235, 60))
        assertTrue(config().isDarkText)
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou, config().activityThemeRes)
        assertTrue(RunningApp.prefs().getBoolean("dralalio.launcher.key.WALLPAPER_DARK_TEXT", false))
        // Fetched after the change: the activity was recreated with the new theme, so this is the
        // new instance.
        val recreated = home.get()
        assertTrue(isOnWallpaperDark(recreated))
        // A dark blue, rgb(20, 30, 120), flips to light text and recreates the home screen again,
        // so the instance differs from the previous one.
        wallpaperColoursChange(Color.rgb(20, 30, 120))
        assertFalse(config().isDarkText)
        assertNotSame(recreated, home.get())
        assertFalse(isOnWallpaperDark(home.get()))
    }

    @Test
    fun backgroundColourDialogAndBlackBoxSetThemeAndSummary() {
        val settings = openSettings()
        val first = settings.get()
        choose(settings, "Background color mode", "Dark")
        // Choosing Dark sets AppCompat's process-wide night mode, which recreates the settings
        // activity, so a new instance is checked next.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertNotSame(first, settings.get())
        assertTrue(shows(settings, "Dark"))
        assertEquals(R.style.SettingsTheme_MaterialYou, config().settingsThemeRes)
        // The black option is appended to the summary with " · " and switches the settings theme
        // to its black variant.
        choose(settings, "Background color mode", "Use black as dark theme")
        assertTrue(shows(settings, "Dark · Use black as dark theme"))
        assertEquals(R.style.SettingsTheme_MaterialYou_Black, config().settingsThemeRes)
        choose(settings, "Background color mode", "Light")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun textColourDialogAutoLightDark() {
        val settings = openSettings()
        // The text-colour choice is written to the same config value that wallpaper colours set
        // automatically.
        choose(settings, "Text color on wallpaper", "Dark")
        assertTrue(config().isDarkText)
        assertTrue(shows(settings, "Dark"))
        choose(settings, "Text color on wallpaper", "Light")
        assertFalse(config().isDarkText)
        choose(settings, "Text color on wallpaper", "Automatic")
        // With Automatic chosen, the summary adds the resolved colour after the separator.
        assertTrue(shows(settings, "Automatic · Light"))
    }

    @Test
    fun integrationToggleGoesThroughItsDialog() {
        val settings = openSettings().get()
        val toggle = find(settings.window.decorView, "Sesame integration") as Switch
        // The click does not turn the switch on directly: it stays off while an explanatory dialog
        // is shown first.
        toggle.performClick()
        RunningApp.idle()
        assertFalse(toggle.isChecked)
        val dialog = settings.dialogManager.currentCredentials() as SpannableMessage
        // buildResult suspends, so runBlocking runs it on the test thread to read the dialog's
        // message text.
        assertTrue(kotlinx.coroutines.runBlocking { dialog.buildResult(settings) }.message.toString().startsWith("Sesame finds shortcuts"))
    }

    @Test
    fun wallpaperPickerFallsBackToTheChooserWithoutTheFocusPicker() {
        val settings = openSettings()
        (find(settings.get().window.decorView, "Wallpapers")!!.parent as View).performClick()
        // Without the dedicated picker package installed, the row opens a system chooser wrapping
        // ACTION_SET_WALLPAPER with no fixed package.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SET_WALLPAPER, target.action)
        assertNull(target.`package`)

        val info = PackageInfo()
        info.packageName = "com.google.android.apps.wallpaper"
        // The application must be marked enabled, otherwise the package counts as unavailable and
        // the chooser would be used again.
        info.applicationInfo = ApplicationInfo().apply { packageName = info.packageName; enabled = true }
        shadowOf(app.packageManager).installPackage(info)
        (find(settings.get().window.decorView, "Wallpapers")!!.parent as View).performClick()
        // With that package present, the intent targets it directly instead of the chooser.
        assertEquals(info.packageName, shadowOf(app).nextStartedActivity.`package`)

        // When setting a wallpaper is not allowed, no activity starts and the user sees a generic
        // error toast.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false)
        (find(settings.get().window.decorView, "Wallpapers")!!.parent as View).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wallpaperOffsetFollowsShiftWallpaperAndATapOnHomeGoesToTheWallpaper() {
        val home = RunningApp.start().get()
        // The preference is applied by a listener that posts to the main looper, hence the idle
        // before each check.
        RunningApp.prefs().edit().putBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", true).commit()
        RunningApp.idle()
        // With the preference on, the home screen reports a horizontal offset of 0.5, the middle
        // of the wallpaper; with it off, 0.
        assertEquals(0.5f, OffsetWallpaperManager.offsetX)
        RunningApp.prefs().edit().putBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false).commit()
        RunningApp.idle()
        assertEquals(0f, OffsetWallpaperManager.offsetX)

        val list = RunningApp.layout(home)
        val time = SystemClock.uptimeMillis()
        // A tap (down, then up 50 ms later at the same point 500, 1900) on empty list space is
        // forwarded to the wallpaper as a COMMAND_TAP with the same x.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500f, 1900f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 500f, 1900f, 0))
        val record = shadowOf(WallpaperManager.getInstance(app)).wallpaperCommandRecords.last()
        assertEquals(WallpaperManager.COMMAND_TAP, record.action)
        assertEquals(500, record.x)
    }

    @Test
    fun settingsOpensFromTheOptionsSheet() {
        RunningApp.install("Alpha", "com.example.alpha")
        val home = RunningApp.start().get()
        // A long press on the first app row opens its options sheet; this needs the laid-out list
        // and the installed app.
        RunningApp.layout(home).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        RunningApp.idle()
        val sheet = home.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>
        val options = sheet.recyclerView.adapter as AppOptionsSheet
        // Option kinds in adapter order, so the settings entry's position can be found without
        // matching text.
        val kinds = (0 until options.items.size()).map { options.items.get(it).kind }
        // Laying the sheet out creates its rows, so the kind's index can be used as a child index.
        sheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.recyclerView.layout(0, 0, 1080, 1920)
        sheet.recyclerView.getChildAt(kinds.indexOf(OptionId.LAUNCHER_SETTINGS)).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
