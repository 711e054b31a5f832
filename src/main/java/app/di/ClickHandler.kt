package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity

/** A tap on the home screen's controls; kind 4 is the large floating button, which opens the search. */
class ClickHandler(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> activity.navigationState().showSearch()
        }
    }
}
