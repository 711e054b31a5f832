package app.di

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * The preferences the open home screen follows: the favorites' top padding (layoutChanges) and
 * the floating button's icon (visibilityChanges). It listens while a home activity runs
 * HomeSettingsBlock.
 */
class HomeLayoutSettings(private val preferences: SharedPreferences) : SharedPreferences.OnSharedPreferenceChangeListener {
    /** The key of the layout preference that changed. */
    val layoutChanges = MutableLiveData<String>()

    /** The key of the button's icon preference that changed. */
    val visibilityChanges = MutableLiveData<String>()

    fun startListening() = preferences.registerOnSharedPreferenceChangeListener(this)

    fun stopListening() = preferences.unregisterOnSharedPreferenceChangeListener(this)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE" -> layoutChanges.value = key
            AppearanceState.KEY_ICON_TYPE, AppearanceState.KEY_CHARACTERS -> visibilityChanges.value = key
        }
    }
}
