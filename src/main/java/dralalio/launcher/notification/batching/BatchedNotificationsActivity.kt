/*
 * Builds a scrollable vertical list with one notification row per batched item from the connected
 * listener, binding each row to its app; when there are none, a single empty-state text is shown
 * instead.
 */
package dralalio.launcher.notification.batching

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.di.ActivityHolder
import app.di.ItemKey
import app.di.PopupViewHolder
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener

/** The summary screen: the batched (non-alerting) notifications, one row each, in the pop-up's order. */
class BatchedNotificationsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // With notification access off the listener is null, the list comes out empty, and the
        // screen shows the empty message.
        val batched = NotificationListener.instance?.batchedItems().orEmpty()
        for (item in batched) {
            val row = layoutInflater.inflate(R.layout.popup_tile_notification, list, false)
            // Each row's app key takes the notification's package and user.
            val app = ItemKey(6, 0, item.notificationKey.packageName, item.notificationKey.user)
            item.bindContent(ActivityHolder(item.viewData().appName, app), PopupViewHolder(row), true)
            list.addView(row)
        }
        if (batched.isEmpty()) {
            list.addView(TextView(this).apply { setText(R.string.batched_notifications_empty) })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
