/*
 * Helpers that read and operate the home list's cards and the dialog window of a running
 * HomeActivity. Card titles come from the CardRow items of the navigation adapter, and the waiting
 * helpers poll them until a title appears or disappears. Taps go through the laid-out RecyclerView
 * or the dialog's buttons, and each is followed by an idle of the main looper, so its effect is
 * visible to the caller.
 */
package dralalio.launcher.cards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.CardRow
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.ui.HomeActivity
import org.robolectric.RuntimeEnvironment

/** The home list's cards as the running app shows them, and their buttons. */
object HomeCards {
    fun text(res: Int) = RuntimeEnvironment.getApplication().getString(res)

    fun titles(activity: HomeActivity) =
        activity.navigationState().dataAdapter.items.filterIsInstance<CardRow>().map { it.target.title.toString() }

    fun shows(activity: HomeActivity, title: Int) = RunningApp.waitFor { text(title) in titles(activity) }

    fun gone(activity: HomeActivity, title: Int) = RunningApp.waitFor { text(title) !in titles(activity) }

    /** Taps the button of the card titled [title] in the laid-out list. */
    fun press(activity: HomeActivity, title: Int) {
        // If no card carries the title, position is -1, no holder is found and the !! throws.
        val position = activity.navigationState().dataAdapter.items.indexOfFirst { it is CardRow && it.target.title.toString() == text(title) }
        val row = RunningApp.layout(activity).findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.card_button)!!.performClick()
        RunningApp.idle()
    }

    fun dialogTexts(activity: HomeActivity): List<String> = texts(activity.dialogWindowHolder())

    /**
     * Walks depth-first in child order, so texts come out in layout order; TextViews that are not
     * shown are left out, and so is any other kind of view.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun pressDialog(activity: HomeActivity, id: Int) {
        activity.dialogWindowHolder().findViewById<View>(id)!!.performClick()
        RunningApp.idle()
    }
}
