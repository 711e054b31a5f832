package dralalio.launcher.notification

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import app.di.ActivityHolder
import app.di.Channel
import app.di.ExpandedViewHolder
import app.di.ItemFilter
import app.di.NotificationItem
import app.di.NotificationIconStyler
import app.di.SheetRecyclerDialog
import app.di.Settings
import app.di.RowFontProvider
import dralalio.launcher.R

/**
 * An app's notifications at the top of its pop-up (the sheet a long press on the app opens), one row each: a tap
 * opens the notification, the action chips reply, and the row's menu dismisses it or opens its channel's or app's
 * notification settings.
 */
class NotificationPopup(private val sheet: SheetRecyclerDialog<*>, private val settings: Settings) {

    fun show(app: ActivityHolder) {
        val items = NotificationListener.instance?.itemsFor(ItemFilter(app.key.packageName, app.key.user)).orEmpty()
        items.forEachIndexed { i, item -> sheet.sheetView.addView(row(app, item), 1 + i) }
    }

    private fun row(app: ActivityHolder, item: NotificationItem): View {
        val view = LayoutInflater.from(sheet.sheetView.context).inflate(R.layout.popup_tile_notification, sheet.sheetView, false)
        item.bindExpanded(NotificationIconStyler(), RowFontProvider(), settings, item.getOrCreateHolder(), ExpandedViewHolder(view), false, true, true, true)
        view.setOnClickListener { if (item.openContent(settings, it)) sheet.dismiss() }
        view.setOnLongClickListener { menu(app, item, it); true }
        return view
    }

    private fun menu(app: ActivityHolder, item: NotificationItem, view: View) = PopupMenu(view.context, view).apply {
        for (title in intArrayOf(R.string.notification_dismiss, R.string.notification_channel_settings, R.string.notification_app_settings)) {
            menu.add(0, title, 0, title)
        }
        setOnMenuItemClickListener {
            if (it.itemId == R.string.notification_dismiss) {
                if (item.dismissPopup(settings)) sheet.sheetView.removeView(view)
                true
            } else {
                NotificationItem.openSettings(item, Channel(app.key.packageName, app.key.user), view, it.itemId == R.string.notification_app_settings, 0)
            }
        }
        show()
    }
}
