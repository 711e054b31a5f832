package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback

/**
 * A list adapter over sorted rows ([items]): each row names its layout, which is its view type;
 * subclasses make a holder for each layout, and holders bind their row and pass clicks on.
 */
abstract class BaseItemAdapter<T : SortedItemAdapter.Item>(itemClass: Class<T>) :
  RecyclerView.Adapter<SortedItemAdapter.Holder>() {

  @JvmField
  val items: SortedList<T> = SortedList(itemClass, object : SortedListAdapterCallback<T>(this) {
    override fun compare(o1: T, o2: T): Int = o1.compareTo(o2)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.hasSameContents(newItem)

    override fun areItemsTheSame(item1: T, item2: T): Boolean = item1.isSameItem(item2)
  })

  /** The context rows are inflated with; null takes the list's. */
  open fun getContext(): Context? = null

  open fun getThemedContext(): Context? = getContext()

  abstract fun onCreateViewHolder(view: View, layoutId: Int): SortedItemAdapter.Holder

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortedItemAdapter.Holder {
    val inflater = LayoutInflater.from(getThemedContext() ?: parent.context)
    return onCreateViewHolder(inflater.inflate(viewType, parent, false), viewType)
  }

  override fun getItemCount(): Int = items.size()

  override fun getItemViewType(position: Int): Int = items.get(position).getLayoutId()

  override fun onBindViewHolder(holder: SortedItemAdapter.Holder, position: Int) {
    @Suppress("UNCHECKED_CAST")
    (holder as ItemHolder<T>).bindItem(items.get(position))
  }

  /** Taps on [view] call [listener] with the row [holder] shows and the view. */
  fun setUpClick(holder: ItemHolder<*>, view: View, listener: (T, View) -> Unit) {
    view.setOnClickListener { v -> holder.item?.let { listener(it, v) } }
  }

  /** Long presses on [view] call [listener] with the row and the view; it says whether it used the press. */
  fun setUpLongClick(holder: ItemHolder<*>, view: View, listener: (T, View) -> Boolean) {
    view.setOnLongClickListener { v -> holder.item?.let { listener(it, v) } ?: false }
  }

  /** A holder of rows of type [I]; [item] is the row it shows. */
  abstract inner class ItemHolder<I : T>(itemView: View) : SortedItemAdapter.Holder(itemView) {
    var item: I? = null
      private set

    @Suppress("UNCHECKED_CAST")
    internal fun bindItem(row: T) {
      item = row as I
      bind(row)
    }

    abstract fun bind(item: I)
  }
}
