/*
 * Keeps the launcher's wallpaper-derived color scheme and its dark-text and dark-background
 * choices in SharedPreferences, and serves them through LiveData and through theme resource ids
 * picked from them. On construction it restores a ColorScheme from stored ints, or rebuilds it
 * from the system or the wallpaper. It then applies night mode and dark-text mode, registers
 * itself with the preferences, context service, dialog registry and wallpaper manager, and
 * schedules refreshes. Each refresh goes through updateWallpaperColors, which loads colors,
 * persists only what changed, updates the LiveData, notifies listeners and may ask launcherHost to
 * recreate home or other activities. The class also forwards wallpaper offsets and taps, opens a
 * wallpaper picker and builds the text-color and background-color mode dialogs.
 */
package app.di

import android.app.Activity
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import dralalio.launcher.ui.HomeActivity

/**
 * contextService and dialogRegistry are plain constructor parameters, not properties: they are
 * used only in init to register this controller and are not kept afterwards.
 */
internal class WallpaperController(
    private val scope: CoroutineScope,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val launcherHost: Timer,
    private val wallpaperColorsSource: WallpaperColorSource,
    contextService: ContextService,
    dialogRegistry: DialogRegistry
) : SharedPreferences.OnSharedPreferenceChangeListener, KoinComponent, ContextService.Listener, LauncherConfig,
    DialogRegistry.DialogBuilderHolder {

    /**
     * Stays null until the first onColorsFlagSet call, which creates it; later calls reuse the
     * same AtomicBoolean. colorsFlag therefore reads null only before that first call.
     */
    private var darkTextModeFlag: AtomicBoolean? = null
    /**
     * Set only by setDarkTextMode. Mode 0 copies the stored wallpaper dark-text flag, mode 1 gives
     * false and mode 2 gives true.
     */
    override var isDarkText = false
        private set
    /**
     * Assigned exactly once in init, before anything reads currentColors, and it always holds a
     * scheme.
     */
    private val wallpaperColorsData: NonNullLiveData<ColorScheme>

    private var useMaterialYou = true
    private var useBlackAsDarkTheme = false

    private val wallpaperManager = WallpaperManager.getInstance(context)
    private var shiftWallpaper = false

    /**
     * Built with this controller. The theme getters below pass it the plain and _Black style
     * pairs, or the four home variants, and ask it whether the store is available and what the
     * current tint is.
     */
    private val themeHelper = ThemePicker(this)

    /**
     * Receives onColorsChanged, onDarkTextChanged and onColorsFlagChanged. Entries are only ever
     * added, and a listener added twice is notified twice.
     */
    private val listeners = mutableListOf<LauncherConfig.Listener>()

    init {
        // A stored primary color of 0 counts as nothing stored, so the scheme comes from the
        // wallpaper. If the primary color exists but title text, body text or background is 0, the
        // scheme is rebuilt from the system and saved. Otherwise all six stored ints are used
        // directly, with 0 for any missing surface or fallback family.
        val initialColors = if (preferences.getInt(PREF_WALLPAPER_PRIMARY_COLOR, 0) == 0) {
            ColorScheme.fromWallpaper(context)
        } else {
            // Only these three ints are checked. The large-surface color and the fallback family
            // may still be 0 on the direct path.
            if (preferences.getInt(PREF_WALLPAPER_PRIMARY_TITLE_TEXT_COLOR, 0) == 0 ||
                preferences.getInt(PREF_WALLPAPER_PRIMARY_BODY_TEXT_COLOR, 0) == 0 ||
                preferences.getInt(PREF_WALLPAPER_COLOR_PRIMARY_BACKGROUND, 0) == 0
            ) {
                // These are the stored wallpaper flags that updateWallpaperColors maintains. They
                // are combined into the flags argument below.
                val darkText = preferences.getBoolean(PREF_WALLPAPER_DARK_TEXT, false)
                val darkBackground = preferences.getBoolean(PREF_WALLPAPER_DARK_BACKGROUND, false)

                // Example: darkText true and darkBackground false give 1 or 0 = 1; both true give
                // 1 or 2 = 3. If fromSystem returns null, nothing is saved and the trailing elvis
                // falls back to fromWallpaper.
                ColorScheme.fromSystem(
                    context, preferences.getInt(PREF_WALLPAPER_PRIMARY_COLOR, 0),
                    // bit 0: dark text, bit 1: dark background
                    (if (darkText) 1 else 0) or (if (darkBackground) 2 else 0)
                )?.also { colors ->
                    preferences.edit {
                        // The rebuilt scheme is written through ColorScheme.save inside a single
                        // preferences edit.
                        colors.save(this)
                    }
                }
            } else {
                ColorScheme(
                    preferences.getInt(PREF_WALLPAPER_PRIMARY_COLOR, 0),
                    preferences.getInt(PREF_WALLPAPER_PRIMARY_TITLE_TEXT_COLOR, 0),
                    preferences.getInt(PREF_WALLPAPER_PRIMARY_BODY_TEXT_COLOR, 0),
                    preferences.getInt(PREF_WALLPAPER_COLOR_PRIMARY_BACKGROUND, 0),
                    preferences.getInt(PREF_WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE, 0),
                    preferences.getInt(PREF_WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY, 0)
                )
            }
        } ?: ColorScheme.fromWallpaper(context)

        // The LiveData must be created here, before applyNightMode, setDarkTextMode or a refresh
        // can touch currentColors.
        wallpaperColorsData = NonNullLiveData(initialColors)

        // useMaterialYou is read only here and never updated afterwards. Shift and black-as-dark
        // start from these values and are then kept current by onSharedPreferenceChanged.
        useMaterialYou = preferences.getBoolean(PREF_USE_MATERIAL_YOU_COLORS, true)
        useBlackAsDarkTheme = preferences.getBoolean(PREF_USE_BLACK_AS_DARK_THEME, false)
        shiftWallpaper = preferences.getBoolean(PREF_SHIFT_WALLPAPER, false)
        // Both calls read the stored wallpaper dark flags from preferences, so they reflect
        // whatever the last update persisted.
        applyNightMode()
        setDarkTextMode(darkTextMode)

        // SharedPreferences keeps its change listeners weakly, so callbacks continue only while
        // this controller stays referenced.
        preferences.registerOnSharedPreferenceChangeListener(this)

        contextService.listeners.add(this)
        dialogRegistry.addListener(this)

        // On platforms with WallpaperColors, color changes arrive through this listener on the
        // main looper. onReceive refuses to run on those platforms.
        if (SdkVersion.supportsWallpaperColors) {
            wallpaperManager.addOnColorsChangedListener(ColorListener(this), Handler(Looper.getMainLooper()))
        }
        // The refresh runs asynchronously on Main. The constructor returns without waiting, so
        // early readers see the restored scheme.
        scope.launch(Dispatchers.Main) {
            refreshWallpaperColors()
        }

        // This second update is launched on the scope's own context with darkTextGlobal false and
        // the onboarding state as darkTextScreen. Its order relative to the Main refresh above
        // depends on the dispatchers involved.
        onWallpaperColorsChanged(false, Onboarding.isActive(preferences))
    }

    /**
     * Exposes the mutable NonNullLiveData only as read-only LiveData.
     */
    override val wallpaperColors: LiveData<ColorScheme>
        get() = wallpaperColorsData

    override val colorsFlag: Boolean?
        get() = darkTextModeFlag?.get()

    override val currentColors: ColorScheme
        get() = wallpaperColorsData.value

    /**
     * When the store is unavailable the result is always plain SettingsTheme. Platforms with
     * Material You ignore the tint. Otherwise tints 0 to 8 each select a style pair, with 0 and 4
     * both mapping to Indigo; for example, tint 6 gives the Teal pair. Any other tint throws
     * SwitchCaseException from this getter.
     */
    override val settingsThemeRes: Int
        get() = if (themeHelper.isStoreAvailable) {
            if (SdkVersion.supportsMaterialYou) {
                themeHelper.pickTheme(
                    R.style.SettingsTheme_MaterialYou, R.style.SettingsTheme_MaterialYou_Black
                )
            } else {
                when (themeHelper.currentColors().tint) {
                    0 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_IndigoTint, R.style.SettingsTheme_IndigoTint_Black
                        )
                    1 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_OrangeTint, R.style.SettingsTheme_OrangeTint_Black
                        )
                    2 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_RedTint, R.style.SettingsTheme_RedTint_Black
                        )
                    3 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_PurpleTint, R.style.SettingsTheme_PurpleTint_Black
                        )
                    4 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_IndigoTint, R.style.SettingsTheme_IndigoTint_Black
                        )
                    5 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_LightBlueTint, R.style.SettingsTheme_LightBlueTint_Black
                        )
                    6 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_TealTint, R.style.SettingsTheme_TealTint_Black
                        )
                    7 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_LightGreenTint, R.style.SettingsTheme_LightGreenTint_Black
                        )
                    8 ->
                        themeHelper.pickTheme(
                            R.style.SettingsTheme_YellowTint, R.style.SettingsTheme_YellowTint_Black
                        )
                    else ->
                        throw SwitchCaseException(themeHelper.currentColors().tint)
                }
            }
        } else {
            R.style.SettingsTheme
        }

    /**
     * Uses the same tint-to-color mapping as settingsThemeRes, with Details styles, so a tint
     * added to one getter must also be added here and in activityThemeRes.
     */
    override val detailsThemeRes: Int
        get() = if (themeHelper.isStoreAvailable) {
            if (SdkVersion.supportsMaterialYou) {
                themeHelper.pickTheme(
                    R.style.DetailsTheme_MaterialYou, R.style.DetailsTheme_MaterialYou_Black
                )
            } else {
                when (themeHelper.currentColors().tint) {
                    0 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_IndigoTint, R.style.DetailsTheme_IndigoTint_Black
                        )
                    1 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_OrangeTint, R.style.DetailsTheme_OrangeTint_Black
                        )
                    2 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_RedTint, R.style.DetailsTheme_RedTint_Black
                        )
                    3 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_PurpleTint, R.style.DetailsTheme_PurpleTint_Black
                        )
                    4 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_IndigoTint, R.style.DetailsTheme_IndigoTint_Black
                        )
                    5 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_LightBlueTint, R.style.DetailsTheme_LightBlueTint_Black
                        )
                    6 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_TealTint, R.style.DetailsTheme_TealTint_Black
                        )
                    7 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_LightGreenTint, R.style.DetailsTheme_LightGreenTint_Black
                        )
                    8 ->
                        themeHelper.pickTheme(
                            R.style.DetailsTheme_YellowTint, R.style.DetailsTheme_YellowTint_Black
                        )
                    else ->
                        throw SwitchCaseException(themeHelper.currentColors().tint)
                }
            }
        } else {
            R.style.DetailsTheme
        }

    /**
     * Every branch, including the one with no store, returns through pickHomeTheme with four
     * variants: plain, DarkText, Black and DarkText Black.
     */
    override val activityThemeRes: Int
        get() {
            return if (themeHelper.isStoreAvailable) {
                if (SdkVersion.supportsMaterialYou) {
                    themeHelper.pickHomeTheme(
                        R.style.BaseHomeTheme_Extras_Colors_MaterialYou,
                        R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou,
                        R.style.BaseHomeTheme_Extras_Colors_MaterialYou_Black,
                        R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou_Black
                    )
                } else {
                    when (themeHelper.currentColors().tint) {
                        0 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_IndigoTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint,
                                R.style.BaseHomeTheme_Extras_Colors_IndigoTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint_Black
                            )
                        1 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_OrangeTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint,
                                R.style.BaseHomeTheme_Extras_Colors_OrangeTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint_Black
                            )
                        2 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_RedTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint,
                                R.style.BaseHomeTheme_Extras_Colors_RedTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint_Black
                            )
                        3 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_PurpleTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint,
                                R.style.BaseHomeTheme_Extras_Colors_PurpleTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint_Black
                            )
                        4 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_IndigoTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint,
                                R.style.BaseHomeTheme_Extras_Colors_IndigoTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint_Black
                            )
                        5 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_LightBlueTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint,
                                R.style.BaseHomeTheme_Extras_Colors_LightBlueTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint_Black
                            )
                        6 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_TealTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint,
                                R.style.BaseHomeTheme_Extras_Colors_TealTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint_Black
                            )
                        7 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_LightGreenTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint,
                                R.style.BaseHomeTheme_Extras_Colors_LightGreenTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint_Black
                            )
                        8 ->
                            themeHelper.pickHomeTheme(
                                R.style.BaseHomeTheme_Extras_Colors_YellowTint,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint,
                                R.style.BaseHomeTheme_Extras_Colors_YellowTint_Black,
                                R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint_Black
                            )
                        else ->
                            throw SwitchCaseException(themeHelper.currentColors().tint)
                    }
                }
            } else {
                themeHelper.pickHomeTheme(
                    R.style.BaseHomeTheme_Extras_Colors,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText,
                    R.style.BaseHomeTheme_Extras_Colors_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_Black
                )
            }
        }

    override val isUseMaterialYouColors: Boolean
        get() = useMaterialYou

    override val isUseBlackAsDarkTheme: Boolean
        get() = useBlackAsDarkTheme

    /**
     * Reads preferences on every access, with 0 when the key is unset. The values handled by
     * textColorLabel and setDarkTextMode are 0, 1 and 2; any other value throws there.
     */
    val darkTextMode: Int
        get() = preferences.getInt(PREF_DARK_TEXT_MODE, 0)

    /**
     * Read fresh on each access, with 0 when unset. The values handled are 0 to 3.
     */
    val darkBackgroundMode: Int
        get() = preferences.getInt(PREF_DARK_BACKGROUND_MODE, 0)

    /**
     * Maps a text-color mode to its label. A value outside 0 to 2 throws SwitchCaseException.
     */
    fun textColorLabel(value: Int): CharSequence {
        return when (value) {
            0 ->
                context.getText(R.string.text_color_automatic)
            1 ->
                context.getText(R.string.text_color_light)
            2 ->
                context.getText(R.string.text_color_dark)
            else -> throw SwitchCaseException(value)
        }
    }

    /**
     * For mode 0 the label is joined with the resolved state. For example, mode 0 with isDarkText
     * true joins the automatic label and the dark label through concatenation_dot, while mode 2
     * returns only the dark label.
     */
    override val textColorSummary: CharSequence
        get() {
            val flag = darkTextMode
            return if (flag == 0) {
                context.run {
                    getString(
                        R.string.concatenation_dot, textColorLabel(flag),
                        getString(if (isDarkText) R.string.text_color_dark else R.string.text_color_light)
                    )
                }
            } else {
                textColorLabel(flag)
            }
        }

    /**
     * Uses the live useBlackAsDarkTheme field, so the summary follows the preference as soon as
     * the change callback has run.
     */
    override val backgroundColorSummary: CharSequence
        get() {
            var summary = backgroundColorLabel(darkBackgroundMode)
            if (useBlackAsDarkTheme) {
                summary = context.getString(
                    R.string.concatenation_dot, summary,
                    context.getText(R.string.pref_use_black_as_dark_theme)
                )
            }
            return summary
        }

    /**
     * Mode 0's label depends on the platform: system where a system dark theme exists, automatic
     * where night mode cannot follow the system, and hybrid otherwise. Mode 3 is always hybrid.
     */
    fun backgroundColorLabel(darkBackgroundMode: Int): CharSequence {
        return when (darkBackgroundMode) {
            0 ->
                context.getText(if (SdkVersion.supportsSystemDarkTheme) {
                    R.string.background_color_system
                } else if (!SdkVersion.supportsNightModeFollowSystem) {
                    R.string.background_color_automatic
                } else {
                    R.string.background_color_hybrid
                })
            1 ->
                context.getText(R.string.background_color_light)
            2 ->
                context.getText(R.string.background_color_dark)
            3 ->
                context.getText(R.string.background_color_hybrid)
            else -> throw SwitchCaseException(darkBackgroundMode)
        }
    }

    /**
     * Runs a full update with darkTextGlobal true, darkTextScreen false and no supplied colors,
     * leaving the loader to obtain them.
     */
    override suspend fun refreshWallpaperColors() {
        updateWallpaperColors(true, false, null)
    }

    override suspend fun updateWallpaperColors(
        darkTextGlobal: Boolean,
        darkTextScreen: Boolean,
        wallpaperColors: WallpaperColors?
    ) {
        // A null load result ends the update with nothing written and no listener called.
        val result = WallpaperColorsLoader(
            wallpaperManager, darkTextGlobal, wallpaperColors,
            wallpaperColorsSource.colorExtractor, wallpaperColorsSource.colorCache
        ).load() ?: return
        val value = result.colors
        val darkText = result.darkText
        val darkBackground = result.darkBackground

        // Colors are compared with the LiveData value, but the two booleans are compared with the
        // stored preferences, not with isDarkText. If none of the three differ, the update ends
        // without notifying anyone.
        val colorsChanged = currentColors != value
        val darkBackgroundChanged = preferences.getBoolean(PREF_WALLPAPER_DARK_BACKGROUND, false) != darkBackground
        val darkTextChanged = preferences.getBoolean(PREF_WALLPAPER_DARK_TEXT, false) != darkText
        if (!colorsChanged && !darkBackgroundChanged && !darkTextChanged) {
            return
        }

        // Example: with darkTextScreen true, both flags are false. With darkTextScreen false on a
        // Material You platform, recreateActivities is false and restartHome equals
        // darkTextChanged. On older platforms both are true.
        val recreateActivities = !SdkVersion.supportsMaterialYou && !darkTextScreen
        val restartHome = (recreateActivities || darkTextChanged) && !darkTextScreen

        // Written synchronously when activities are about to be recreated
        preferences.edit(commit = recreateActivities || restartHome) {
            // The scheme is saved even when only a boolean changed. The booleans are written only
            // when they differ.
            value.save(this)
            if (darkBackgroundChanged) {
                putBoolean(PREF_WALLPAPER_DARK_BACKGROUND, darkBackground)
            }
            if (darkTextChanged) {
                putBoolean(PREF_WALLPAPER_DARK_TEXT, darkText)
            }
        }

        // These calls read PREF_WALLPAPER_DARK_BACKGROUND and PREF_WALLPAPER_DARK_TEXT from
        // preferences, so they must come after the edit above. Even an apply-style edit updates
        // the in-memory values at once.
        if (darkBackgroundChanged) {
            applyNightMode()
        }
        if (darkTextChanged) {
            setDarkTextMode(darkTextMode)
        }
        // The guard avoids re-emitting an equal scheme when only a boolean changed.
        if (wallpaperColorsData.value != value) {
            wallpaperColorsData.value = value
        }
        // onColorsChanged fires whenever any of the three checks differed, including a change in a
        // boolean alone.
        listeners.forEach(LauncherConfig.Listener::onColorsChanged)
        // Home is recreated through launcherHost. The refresher posted next skips HomeActivity.
        if (restartHome) {
            launcherHost.recreateHome(scope)
        }
        if (recreateActivities) {
            launcherHost.postActivityAction(NonHomeActivityRefresher)
        }
    }

    /**
     * Launches the update and returns at once, so callers, including init and onReceive, never
     * wait for the result.
     */
    override fun onWallpaperColorsChanged(
        darkTextGlobal: Boolean,
        darkTextScreen: Boolean,
        wallpaperColors: WallpaperColors?
    ) {
        scope.launch {
            updateWallpaperColors(darkTextGlobal, darkTextScreen, wallpaperColors)
        }
    }

    override fun applyWallpaperOffset(token: IBinder) {
        // The x offset is 0.5 with wallpaper shifting on and 0 otherwise; the y offset is always
        // 0.5. Any exception from the wallpaper manager, such as a bad token, is swallowed.
        val offset = if (shiftWallpaper) 0.5f else 0f
        try {
            wallpaperManager.setWallpaperOffsets(token, offset, 0.5f)
        } catch (ignored: Exception) {}
    }

    override fun onApplyInsets(view: View) {
        when {
            // When wallpaper changes are restricted, only a toast is shown and no intent is built.
            SdkVersion.supportsWallpaperRestrictions && !wallpaperManager.isSetWallpaperAllowed -> {
                ToastHelper.show(context, R.string.error_unknown, context, 0)
            }
            else -> {
                // The offset extra is 1 for RTL layouts and 0 otherwise.
                val intent = Intent(Intent.ACTION_SET_WALLPAPER)
                    .putExtra("com.android.launcher3.WALLPAPER_OFFSET", if (LayoutInfo.isRtl) 1 else 0)
                    .putExtra("com.android.launcher3.WALLPAPER_FLAVOR", "focus_wallpaper")

                // The named package is tried first, and only when it is installed and enabled;
                // NameNotFoundException leaves enabled false. The block evaluates to whether
                // startActivity succeeded, and success ends the method.
                context.packageManager.let {
                    val focusWallpaperPackage = "com.google.android.apps.wallpaper"
                    var enabled = false
                    try {
                        enabled = it.getApplicationInfo(focusWallpaperPackage, 0).enabled
                    } catch (ignored: PackageManager.NameNotFoundException) {}
                    if (enabled) {
                        intent.setPackage(focusWallpaperPackage)
                        IntentUtils.applySourceBounds(intent, view)
                        // Launch options come from the view when it supplies them, otherwise from
                        // the context.
                        val options = LaunchOptions.INSTANCE.forView(view) ?: LaunchOptions.INSTANCE.forContext(context)
                        try {
                            context.startActivity(intent, options)
                            true
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }
                }.let { isSuccess ->
                    if (isSuccess) {
                        return
                    }
                }

                // Fall back to letting the user pick a wallpaper app
                val chooser = Intent.createChooser(intent.setPackage(null), context.getString(R.string.pref_wallpapers))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val options = LaunchOptions.INSTANCE.forContext(context)
                // A missing handler shows a toast. Any other failure shows an error and is
                // reported.
                try {
                    context.startActivity(chooser, options)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.show(context, R.string.error_app_not_available, context, 0)
                } catch (e: Exception) {
                    ErrorReporter.showError(context, R.string.error_unknown)
                    ErrorReporter.report(e, null)
                }
            }
        }
    }

    /**
     * Ignores every action except the two wallpaper-change broadcasts.
     */
    override fun onReceive(intent: Intent, action: String?) {
        if (action != "android.intent.action.WALLPAPER_CHANGED" &&
            action != "com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED"
        ) {
            return
        }
        // This check throws IllegalStateException on platforms with WallpaperColors, where the
        // colors listener registered in init handles changes instead.
        check(!SdkVersion.supportsWallpaperColors)
        onWallpaperColorsChanged(true)
    }

    /**
     * Other keys, including USE_MATERIAL_YOU_COLORS and the dark-mode keys, are not handled here.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // The shift and black-as-dark settings are tracked live. The other preferences are read in
        // init or on demand.
        when (key) {
            PREF_SHIFT_WALLPAPER ->
                shiftWallpaper = sharedPreferences.getBoolean(PREF_SHIFT_WALLPAPER, false)
            PREF_USE_BLACK_AS_DARK_THEME ->
                useBlackAsDarkTheme = sharedPreferences.getBoolean(PREF_USE_BLACK_AS_DARK_THEME, false)
        }
    }

    override fun sendTapCommand(token: IBinder, point: Point) {
        // The tap goes to the wallpaper at the point's x and y, with z 0 and no extras.
        wallpaperManager.sendWallpaperCommand(
            token, WallpaperManager.COMMAND_TAP, point.x, point.y, 0, null)
    }

    /**
     * There is no removal method, and no check for duplicates.
     */
    override fun addListener(listener: LauncherConfig.Listener) {
        listeners.add(listener)
    }

    /**
     * The mode is captured when the dialog opens and passed to the listener. Options appear in the
     * order 0, then 3 only on platforms with a system dark theme, then 2, then 1. The checkbox
     * with id -1 starts from useBlackAsDarkTheme.
     */
    override fun showBackgroundColorModeDialog(host: DialogManager, activity: WeakReference<out Activity>) {
        val mode = darkBackgroundMode
        host.show { builder ->
            builder.title(R.string.pref_background_color_mode)
            builder.option(0, text = backgroundColorLabel(0))
            if (SdkVersion.supportsSystemDarkTheme) {
                builder.option(3, R.string.background_color_hybrid)
            }
            builder.option(2, text = backgroundColorLabel(2))
            builder.option(1, text = backgroundColorLabel(1))
            builder.selected(mode)
            builder.checkbox(
                -1, R.string.pref_use_black_as_dark_theme,
                summaryRes = R.string.pref_use_black_as_dark_theme_summary,
                checked = useBlackAsDarkTheme
            )
            builder.switch(
                onCheckedListener = BackgroundColorModeListener(this, activity, mode)
            )
        }
    }

    /**
     * The mode is captured when the dialog opens, so the builder and its switch listener see the
     * value from that moment.
     */
    override fun showTextColorModeDialog(host: DialogManager) {
        val mode = darkTextMode
        host.show(WallpaperColorMenuBuilder(mode, this))
    }

    /**
     * Resolves isDarkText and then always notifies onDarkTextChanged, even when the value is
     * unchanged. A value outside 0 to 2 throws before anything is assigned.
     */
    fun setDarkTextMode(value: Int) {
        when (value) {
            0 ->
                preferences.getBoolean(PREF_WALLPAPER_DARK_TEXT, false)
            1 ->
                false
            2 ->
                true
            else -> throw SwitchCaseException(value)
        }.let { isDarkText ->
            this.isDarkText = isDarkText
            listeners.forEach(LauncherConfig.Listener::onDarkTextChanged)
        }
    }

    /**
     * A null value throws IllegalArgumentException. The first call only stores the value. Later
     * calls notify only on an actual change; for example, true then true gives no event, and true
     * then false gives one.
     */
    override fun onColorsFlagSet(value: Boolean?) {
        require(value != null)

        val flag = darkTextModeFlag
        if (flag != null) {
            if (value != flag.getAndSet(value)) {
                listeners.forEach(LauncherConfig.Listener::onColorsFlagChanged)
            }
        } else {
            darkTextModeFlag = AtomicBoolean().apply { set(value) }
        }
    }

    /**
     * Example: mode 3 with the stored dark-background flag true gives MODE_NIGHT_YES. Mode 0 on a
     * platform with a system dark theme skips that test and gives FOLLOW_SYSTEM where supported,
     * otherwise NO. setDefaultNightMode applies to every AppCompat activity in the process.
     */
    fun applyNightMode() {
        when (val n = darkBackgroundMode) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            0, 3 ->
                if ((!SdkVersion.supportsSystemDarkTheme || n == 3) &&
                    preferences.getBoolean(PREF_WALLPAPER_DARK_BACKGROUND, false)) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else if (SdkVersion.supportsNightModeFollowSystem) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            else -> throw SwitchCaseException(n)
        }.let { nightMode ->
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    /**
     * The home activity is skipped because this refresher runs only when
     * restartHome is also true, and that restarts home separately.
     */
    object NonHomeActivityRefresher : Function1<WeakReference<RequestingActivity>, Unit> {
        /**
         * A cleared weak reference is skipped silently.
         */
        override fun invoke(it: WeakReference<RequestingActivity>) {
            val activity = it.get() as RequestingActivity?
            if (activity != null && activity !is HomeActivity) {
                activity.applyThemeChange()
            }
        }
    }

    /**
     * Builds the text-color dialog with options 0, 1 and 2 in fixed order and preselects the mode
     * captured when the dialog opened. The switch listener receives the controller and that same
     * mode.
     */
    class WallpaperColorMenuBuilder(private val colorMode: Int, private val controller: WallpaperController) :
        Function1<SelectionDialog<Int>.DialogBuilder, Unit> {
        override fun invoke(view: SelectionDialog<Int>.DialogBuilder) {
            view.title(R.string.pref_on_wallpaper_color_mode)
            listOf(0, 1, 2).forEach {
                view.option(
                    it,
                    text = controller.textColorLabel(it)
                )
            }
            view.selected(colorMode)
            view.switch(
                onCheckedListener = WallpaperColorSwitch(controller, colorMode)
            )
        }
    }

    /**
     * Stored ints are read with a default of 0, so 0 stands for a missing value. Renaming any key
     * makes previously stored values unreachable.
     */
    companion object {
        private const val PREF_WALLPAPER_PRIMARY_COLOR = "dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR"
        private const val PREF_WALLPAPER_PRIMARY_TITLE_TEXT_COLOR =
            "dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR"
        private const val PREF_WALLPAPER_PRIMARY_BODY_TEXT_COLOR =
            "dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR"
        private const val PREF_WALLPAPER_COLOR_PRIMARY_BACKGROUND =
            "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND"
        private const val PREF_WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE =
            "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE"
        private const val PREF_WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY =
            "dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY"
        private const val PREF_WALLPAPER_DARK_TEXT = "dralalio.launcher.key.WALLPAPER_DARK_TEXT"
        private const val PREF_WALLPAPER_DARK_BACKGROUND = "dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND"
        private const val PREF_USE_MATERIAL_YOU_COLORS = "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS"
        private const val PREF_USE_BLACK_AS_DARK_THEME = "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME"
        private const val PREF_SHIFT_WALLPAPER = "dralalio.launcher.key.SHIFT_WALLPAPER"
        private const val PREF_DARK_TEXT_MODE = "dralalio.launcher.key.DARK_TEXT_MODE"
        private const val PREF_DARK_BACKGROUND_MODE = "dralalio.launcher.key.DARK_BACKGROUND_MODE"
    }
}
