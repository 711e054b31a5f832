package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.ui.HomeActivity

/** A layout preference changed: the home screen measures itself again (kind 1) or only redraws its list. */
class HomeSettingsObserver(private val activity: HomeActivity, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        if (kind == 1) activity.updateInsets(true) else activity.gridController.applyInsets()
    }
}
