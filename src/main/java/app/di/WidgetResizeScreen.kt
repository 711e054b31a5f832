package app.di

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.widget.WidgetManager
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The widget move-and-resize screen, a sheet on the home activity: its header names the widget being
 * resized and its size in cells, its rows change the size (saved in its Widget row and shown on its
 * home row at once) or move it up or down among the home screen's widgets. While it is shown, the
 * home screen is in its [mode]: that widget is the one in focus.
 */
class WidgetResizeScreen(
    val navigator: ScreenNavigator,
    val hostFactory: WidgetHost.Factory,
    val timer: Timer,
    val widgetManager: WidgetManager,
    val activityOptions: UserItemLists,
    widget: WidgetItem,
) : DialogLauncher(), KoinComponent {
    /** Its widget is the one resized; an options sheet's Resize (WIDGET_RESIZE) picks another one. */
    val mode = WidgetResizeMode().also { it.widget = widget }

    private val panel get() = get<HomeWidgets>().widgetPanel

    override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
        panel.mode = mode
        val sheet = SheetRecyclerDialog<WidgetResizeScreen>(dialogHost, this, Transaction.Launcher(get(), get()), title(), false)
        val controls = listOf<Pair<Int, () -> Unit>>(
            R.string.widget_resize_wider to { resize(1, 0) },
            R.string.widget_resize_narrower to { resize(-1, 0) },
            R.string.widget_resize_taller to { resize(0, 1) },
            R.string.widget_resize_shorter to { resize(0, -1) },
            R.string.widget_move_up to { move(-1) },
            R.string.widget_move_down to { move(1) },
        )
        sheet.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = controls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).setText(controls[position].first)
                holder.itemView.setOnClickListener {
                    controls[position].second()
                    sheet.headerTextView.text = title()
                }
            }
        }
        return sheet
    }

    private fun title(): CharSequence = mode.widget.let { "${it.label}  ${it.row.width} × ${it.row.height}" }

    /** Grows or shrinks the widget by whole cells, at least one each way. */
    private fun resize(width: Int, height: Int) {
        val row = mode.widget.row
        widgetManager.updateWidget(mode.widget, width = max(1, row.width + width), height = max(1, row.height + height))
    }

    /** Swaps the widget with the home widget [by] places after it (before it when negative), if there is one; one not among them (a pop-up's) stays. */
    private fun move(by: Int) {
        val widgets = get<ItemRepository>().widgets().filter { !it.hasFlag(WidgetItem.POP_UP) }
        val at = widgets.indexOfFirst { it.row.id == mode.widget.row.id }
        val other = widgets.getOrNull(at + by)?.takeIf { at >= 0 } ?: return
        get<CoroutineScope>().launch {
            mode.widget = widgetManager.swap(mode.widget, other).first
            withContext(Dispatchers.Main) { (navigator.currentScreen as? DefaultScreen)?.attach() }
        }
    }

    /** Closed or covered by another dialog: no widget is in focus until it is shown again. */
    override fun onDismiss() {
        panel.mode = LauncherMode()
    }

    /** The options sheet that opened it does not come back after it. */
    override fun next(): DialogLauncher? = null
}
