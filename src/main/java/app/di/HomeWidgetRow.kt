package app.di

import android.view.ViewGroup
import dralalio.launcher.widget.WidgetManager

/** A widget placed on the home screen: its row hosts the widget's view, sized as its Widget row says. */
class HomeWidgetRow(val widget: WidgetItem, private val manager: WidgetManager) : ListItemBase(VIEW_TYPE, -widget.row.id.toLong()) {

    override fun bindView(holder: ViewHolderItem) {
        val frame = holder.itemView as ViewGroup
        frame.removeAllViews()
        frame.addView(manager.createView(frame.context, widget))
    }

    /** The row of another widget in this place (replaced or moved) is bound again. */
    override fun hasSameContent(other: ListItemBase) =
        super.hasSameContent(other) && (other as? HomeWidgetRow)?.widget?.appWidgetId == widget.appWidgetId

    companion object {
        const val VIEW_TYPE = 17
    }
}
