/*
 * Builds the settings screen in code as a vertical list of tappable rows and switches placed in a
 * scroll view. Plain switches read and write booleans in the shared preferences, while the
 * integration switch follows PreferencesStore and is corrected through onIntegrationChanged. The
 * two colour rows show summaries from the config, filled once on creation and again whenever the
 * config's listener reports a change.
 */
package dralalio.launcher.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import app.di.Callback
import app.di.LaunchOptions
import app.di.LauncherConfig
import app.di.PreferencesStore
import app.di.SignInHelper
import app.di.addLaunchFlags
import dralalio.launcher.R
import dralalio.launcher.ui.ScreenActivity
import java.lang.ref.WeakReference
import org.koin.core.component.inject

/**
 * The settings screen: the wallpaper picker, the two wallpaper colour dialogs, and switches for
 * the preferences the launcher reads.
 */
class SettingsActivity : ScreenActivity(), Callback {
    private val config: LauncherConfig by inject()
    private val preferences: SharedPreferences by inject()
    private val integration: PreferencesStore by inject()
    private lateinit var integrationSwitch: Switch
    private val signIn: SignInHelper by inject()
    private lateinit var backgroundSummary: TextView
    private lateinit var textSummary: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window and every view built below use it.
        setTheme(config.settingsThemeRes)
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        row(list, R.string.pref_wallpapers) { config.onApplyInsets(it) }
        // Both summary views must be assigned before showSummaries runs further down, as they are
        // lateinit.
        backgroundSummary = row(list, R.string.pref_background_color_mode) {
            config.showBackgroundColorModeDialog(dialogManager, WeakReference(this))
        }
        textSummary = row(list, R.string.pref_on_wallpaper_color_mode) { config.showTextColorModeDialog(dialogManager) }
        row(list, R.string.pref_icon_pack) { getKoin().get<app.di.IconPackPrefs>().handle(navigationState()) }
        switch(list, R.string.pref_shift_wallpaper, "SHIFT_WALLPAPER")
        switch(list, R.string.pref_hide_status_bar, "HIDE_STATUS_BAR")
        switch(list, R.string.pref_always_allow_landscape_mode, "ALWAYS_ALLOW_LANDSCAPE_MODE")
        switch(list, R.string.pref_analytics, "ANALYTICS")
        // This switch starts from the integration's own state, not from the preferences, and gets
        // a click listener instead of a change listener.
        integrationSwitch = switch(list, R.string.pref_sesame_integration, integration.isIntegrationActive())
        // A change goes through the integration's dialog; the switch shows how it ended.
        integrationSwitch.setOnClickListener {
            // When a click listener runs the switch has already toggled, so isChecked is the
            // requested state; a false result from updateEnabled flips it back.
            if (!integration.updateEnabled(integrationSwitch.isChecked, this)) integrationSwitch.isChecked = !integrationSwitch.isChecked
        }
        row(list, R.string.niagarald_sign_in_title) { signIn.showSignIn() }
        setContentView(ScrollView(this).apply { addView(list) })
        showSummaries()
        config.addListener(SummaryRefresher(this))
    }

    /**
     * Setting isChecked here fires no click listener, so the integration's answer does not loop
     * back into updateEnabled.
     */
    override fun onIntegrationChanged(enabled: Boolean) {
        integrationSwitch.isChecked = enabled
    }

    fun showSummaries() {
        backgroundSummary.text = config.backgroundColorSummary
        textSummary.text = config.textColorSummary
    }

    /** A row with a title and a summary; a tap runs [onClick]. Returns the summary view. */
    private fun row(list: LinearLayout, titleRes: Int, onClick: (View) -> Unit): TextView {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(PADDING, PADDING, PADDING, PADDING)
        row.addView(TextView(this).apply { setText(titleRes) })
        val summary = TextView(this)
        row.addView(summary)
        row.setOnClickListener(onClick)
        list.addView(row)
        return summary
    }

    private fun switch(list: LinearLayout, titleRes: Int, key: String) {
        // The stored key is the prefix plus the name, so SHIFT_WALLPAPER is read from
        // dralalio.launcher.key.SHIFT_WALLPAPER; a missing key reads as false.
        val view = switch(list, titleRes, preferences.getBoolean(KEY_PREFIX + key, false))
        // The listener is attached only after the initial state is set, so building the screen
        // writes nothing; each toggle is saved with apply, which writes in the background.
        view.setOnCheckedChangeListener { _, checked -> preferences.edit().putBoolean(KEY_PREFIX + key, checked).apply() }
    }

    private fun switch(list: LinearLayout, titleRes: Int, checked: Boolean): Switch {
        val view = Switch(this)
        view.setText(titleRes)
        view.setPadding(PADDING, PADDING, PADDING, PADDING)
        view.isChecked = checked
        list.addView(view)
        return view
    }

    /** Shows the new summaries while the screen lives; a closed screen is let go. */
    private class SummaryRefresher(activity: SettingsActivity) : LauncherConfig.Listener {
        /**
         * Once the screen is collected get returns null and a change notice does nothing.
         */
        private val activity = WeakReference(activity)
        override fun onDarkTextChanged() {
            activity.get()?.showSummaries()
        }
    }

    companion object {
        private const val KEY_PREFIX = "dralalio.launcher.key."
        /**
         * Passed straight to setPadding, so it is 32 raw pixels on every density.
         */
        private const val PADDING = 32

        /** Opens the settings from [view] (for the opening animation), or plainly when null. */
        @JvmStatic
        fun open(context: Context, view: View?) {
            val intent = Intent(context, SettingsActivity::class.java).addLaunchFlags()
            context.startActivity(intent, LaunchOptions.INSTANCE.forView(view))
        }
    }
}
