package app.di

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** A search-suggestion row: its title and icon. Its preview loads run in the row's scope. */
class SuggestionViewHolder(view: View) : ViewHolderItem(view), PreviewScope {
    val titleView: TextView = view.findViewById(R.id.suggestion_title)!!
    val iconView: ImageView = view.findViewById(R.id.suggestion_icon)!!

    override var coroutineContext = Job() + Dispatchers.Main
        private set

    /** Cancels the loads of the previous binding. */
    fun rebind() {
        coroutineContext.cancel()
        coroutineContext = Job() + Dispatchers.Main
    }
}
