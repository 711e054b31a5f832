package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity
import org.koin.core.context.GlobalContext

/** A tap on the home screen's controls; kind 4 is the large floating button, which performs its tap action (HomeWidgets). */
class ClickHandler(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> GlobalContext.get().get<HomeWidgets>().perform(false, activity)
        }
    }
}
