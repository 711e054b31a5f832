package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** The search bar's toolbar: shown or not (stored under KEY_TOOLBAR) and its right icon; [changes] tells the bar. */
class ToolbarViewModel(@JvmField val context: Context, @JvmField val preferences: SharedPreferences) {
    @JvmField var toolbarEnabled: Boolean = preferences.getBoolean("KEY_TOOLBAR", false)
    @JvmField var rightIcon: ToolbarIcon? = null
    val changes = MutableLiveData<ToolbarViewModel>()
    @JvmField val changeListener = Observer<ToolbarViewModel> { changes.value = it }
}
