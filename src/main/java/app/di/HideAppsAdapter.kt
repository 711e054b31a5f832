package app.di

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import dralalio.launcher.R

/** The hide-apps list's rows (the options sheet's switch tile): an app each, its switch on while the home list shows it; a tap hides or shows it. */
class HideAppsAdapter(apps: List<AppItem>, private val hidden: UserItemLists.ItemList) :
  BaseItemAdapter<HideAppsAdapter.AppSwitch>(AppSwitch::class.java) {
  init {
    items.addAll(apps.mapIndexed { i, app -> AppSwitch(i, app) })
  }

  override fun onCreateViewHolder(view: View, layoutId: Int): SortedItemAdapter.Holder = SwitchHolder(view)

  /** An app at its place in the list. */
  class AppSwitch(private val index: Int, val app: AppItem) : SortedItemAdapter.Item {
    override fun compareTo(other: Any) = index.compareTo((other as AppSwitch).index)

    override fun hasSameContents(other: Any) = false

    override fun isSameItem(other: Any) = (other as AppSwitch).app == app

    override fun getLayoutId() = R.layout.dialog_sheet_tile_switch
  }

  inner class SwitchHolder(view: View) : ItemHolder<AppSwitch>(view) {
    private val title = view.findViewById<TextView>(R.id.header_text_view)!!
    private val switch = view.findViewById<SwitchCompat>(R.id.compound_button)!!

    init {
      setUpClick(this, view) { row, _ ->
        if (row.app in hidden.items) hidden.remove(row.app) else hidden.add(row.app)
        bind(row)
      }
    }

    override fun bind(item: AppSwitch) {
      title.text = item.app.label
      switch.isChecked = item.app !in hidden.items
    }
  }
}
