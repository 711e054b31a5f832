package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity
import org.koin.core.component.get

/** A long press on the large floating button opens the picker of the button's tap action. */
class FabLongClickListener(private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        activity.get<PickerLauncher>().open(null, LaunchSource.FAB)
        return true
    }
}
