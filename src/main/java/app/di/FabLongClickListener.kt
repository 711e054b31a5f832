package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity

/** A long press on the large floating button opens the button's options sheet (tap action, swipe-up action, icon). */
class FabLongClickListener(private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        AppOptionsDialog("", activity.navigationState(), NiagaraItem(ActivityHolder("", Screen.key("fab")))).show()
        return true
    }
}
