package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.settings.SettingsActivity
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WallpaperControllerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = context.getSharedPreferences("settings", 0)
    private val scope = MainScope()

    @Before
    fun setUp() = loadKoinModules(module {
        single<SharedPreferences> { prefs }
        single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) }
        single<LauncherConfig> {
            WallpaperController(scope, context, prefs, get(), WallpaperColorSource(), ContextService(context), DialogRegistry())
        }
    })

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun controller(): WallpaperController = (GlobalContext.get().get<LauncherConfig>() as WallpaperController).also { idle() }

    private fun colorsOf(color: Int): WallpaperColors {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return WallpaperColors.fromBitmap(bitmap)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().startsWith(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Opens a settings row and taps a choice of the dialog it shows. */
    private fun choose(activity: SettingsActivity, row: String, choice: String) {
        (find(activity.window.decorView, row)!!.parent as View).performClick()
        idle()
        find(activity.dialogWindowHolder(), choice)!!.performClick()
        idle()
    }

    @Test
    fun wallpaperColoursPickTextColourAndTheme() {
        val controller = controller()
        ColorListener(controller).onColorsChanged(colorsOf(Color.rgb(250, 235, 60)), WallpaperManager.FLAG_SYSTEM)
        idle()
        assertTrue(controller.isDarkText)
        assertEquals(8, controller.currentColors.tint)
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou, controller.activityThemeRes)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_TEXT", false))
        ColorListener(controller).onColorsChanged(colorsOf(Color.rgb(20, 30, 120)), WallpaperManager.FLAG_SYSTEM)
        idle()
        assertFalse(controller.isDarkText)
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_MaterialYou, controller.activityThemeRes)
    }

    @Test
    fun backgroundColourDialogSetsNightModeAndSummary() {
        val controller = controller()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        choose(activity, "Background color mode", "Dark")
        assertEquals(2, prefs.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Dark", controller.backgroundColorSummary.toString())
        assertEquals(R.style.SettingsTheme_MaterialYou, controller.settingsThemeRes)
    }

    @Test
    fun blackAsDarkBoxPicksTheBlackTheme() {
        prefs.edit().putInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 2).commit()
        val controller = controller()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        choose(activity, "Background color mode", "Use black as dark theme")
        assertTrue(controller.isUseBlackAsDarkTheme)
        assertEquals("Dark · Use black as dark theme", controller.backgroundColorSummary.toString())
        assertEquals(R.style.SettingsTheme_MaterialYou_Black, controller.settingsThemeRes)
    }

    @Test
    fun textColourDialogSetsTextColourAndSummary() {
        val controller = controller()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        choose(activity, "Text color on wallpaper", "Dark")
        assertTrue(controller.isDarkText)
        assertEquals("Dark", controller.textColorSummary.toString())
        choose(activity, "Text color on wallpaper", "Automatic")
        assertFalse(controller.isDarkText)
        assertTrue(find(activity.window.decorView, "Automatic · Light") != null)
    }

    @Test
    fun pickerFallsBackToTheChooserWithoutTheFocusPicker() {
        val controller = controller()
        controller.onApplyInsets(View(context))
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SET_WALLPAPER, target.action)
        assertNull(target.`package`)

        val info = PackageInfo()
        info.packageName = "com.google.android.apps.wallpaper"
        info.applicationInfo = ApplicationInfo().apply { packageName = info.packageName; enabled = true }
        shadowOf(context.packageManager).installPackage(info)
        controller.onApplyInsets(View(context))
        assertEquals(info.packageName, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.`package`)
    }

    @Test
    fun pickerRefusedWhenWallpapersAreDisallowed() {
        val controller = controller()
        shadowOf(WallpaperManager.getInstance(context)).setIsSetWallpaperAllowed(false)
        controller.onApplyInsets(View(context))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnHomeGoesToTheWallpaper() {
        val controller = controller()
        controller.sendTapCommand(Binder(), Point(3, 4))
        val record = shadowOf(WallpaperManager.getInstance(context)).wallpaperCommandRecords.last()
        assertEquals(WallpaperManager.COMMAND_TAP, record.action)
        assertEquals(3, record.x)
        assertEquals(4, record.y)
    }

    @Test
    fun settingsOpens() {
        SettingsActivity.open(context, null)
        assertEquals(SettingsActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
