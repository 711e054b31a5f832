package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.widget.WidgetManager

/** The widget picker's list: one preview row per installed widget provider; a tap goes to the row with [screen]. */
class WidgetPickerAdapter(val items: List<ListItem>, private val screen: HomeListController) : RecyclerView.Adapter<ViewHolderItem>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        require(viewType == 16) { "No row of view type $viewType in the widget picker" }
        return WidgetPreviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.widget_preview_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val item = items[position]
        item.bindView(holder)
        holder.itemView.setOnClickListener { item.onClick(screen, holder, it) }
    }

    companion object {
        /** The rows of the providers installed for the launcher's users, by name; a tap hands the row to [onPick]. */
        internal fun previews(context: Context, manager: WidgetManager, layout: ScreenMetrics, onPick: (WidgetPreviewItem) -> Unit): List<ListItem> =
            manager.appWidgetManager.installedProviders
                .map { WidgetInfo(context, it) }
                .sortedBy { it.scope.toString().lowercase() }
                .map { WidgetPreviewItem(it, onPick, DefaultKeyHolder.DEFAULT, layout) }
    }
}
