package app.di

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row contract of a BaseItemAdapter.
 * Rows are kept sorted by compareTo; the layout id is the view type.
 */
object SortedItemAdapter {

  interface Item : Comparable<Any> {
    /** Whether [other], the same row, shows the same; false binds it again. */
    fun hasSameContents(other: Any): Boolean

    fun isSameItem(other: Any): Boolean

    fun getLayoutId(): Int
  }

  abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
