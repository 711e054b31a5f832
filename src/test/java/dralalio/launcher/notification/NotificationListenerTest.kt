package dralalio.launcher.notification

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.di.SheetRecyclerDialog
import app.di.SpannableMessage
import com.google.android.material.chip.Chip
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.notification.batching.BatchedNotificationsActivity
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Notifications the host posts to the app's listener service, as rows of the app's pop-up on the running home screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var listener: NotificationListener
    private lateinit var activity: HomeActivity
    private var id = 0

    @Before
    fun bindListener() {
        RunningApp.install("Chat", PKG)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PKG; applicationInfo = ApplicationInfo().apply { packageName = PKG; nonLocalizedLabel = "Chat" }
        })
        // As Android does once notification access is granted: find the listener the manifest declares, bind it, then report the connection.
        val declared = app.packageManager.queryIntentServices(Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.packageName), 0).single().serviceInfo
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, declared.permission)
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(declared.name) as Class<NotificationListener>
        listener = Robolectric.buildService(service, Intent(NotificationListenerService.SERVICE_INTERFACE).setClassName(app, declared.name)).create().bind().get()
        listener.onListenerConnected()
    }

    @After
    fun tearDown() {
        listener.onListenerDisconnected()
        stopKoin()
    }

    private fun builder(title: String, text: String) = Notification.Builder(app, "messages")
        .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text)

    private fun post(notification: Notification, pkg: String = PKG) {
        val sbn = StatusBarNotification(pkg, pkg, ++id, null, 10001, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis())
        shadowOf(listener).addActiveNotification(sbn)
        listener.onNotificationPosted(sbn, listener.currentRanking)
    }

    private fun activeTitles() = listener.activeNotifications.map { it.notification.extras.getCharSequence("android.title").toString() }.toSet()

    /** Long-presses the app on the running home screen; its pop-up's notification rows. */
    private fun popupRows(): List<View> {
        activity = RunningApp.start().get()
        RunningApp.layout(activity).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        RunningApp.idle()
        val sheet = (activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>).sheetView
        return (0 until sheet.childCount).map { sheet.getChildAt(it) }.filter { it.findViewById<View>(R.id.notification_title) != null }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun menu(row: View, title: Int) {
        row.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(title))
    }

    @Test
    fun aPostedNotificationIsARowOfItsAppsPopupWithTitleTextAndTime() {
        post(builder("Alice", "Lunch at noon?").setWhen(System.currentTimeMillis() - 5 * 60_000).setShowWhen(true).build())
        post(builder("Other", "not Chat's").build(), "com.example.other")

        val row = popupRows().single()
        assertEquals(listOf("Chat \u2022 Alice", "Lunch at noon?"), listOf(R.id.notification_header, R.id.notification_text).map { row.text(it) })
        assertTrue(row.text(R.id.notification_subtext), row.text(R.id.notification_subtext).contains("5"))
    }

    @Test
    fun tappingARowOpensItsContentIntentAndAutoCancelsIt() {
        val open = PendingIntent.getActivity(app, 0, Intent("com.example.OPEN_CHAT"), PendingIntent.FLAG_IMMUTABLE)
        post(builder("Alice", "Hi").setContentIntent(open).setAutoCancel(true).build())

        popupRows().single().performClick()
        RunningApp.idle()

        assertEquals("com.example.OPEN_CHAT", shadowOf(app).nextStartedActivity.action)
        assertTrue(activeTitles().isEmpty())
        assertFalse(activity.dialogManager.isDialogShowing())
    }

    @Test
    fun tappingARowWithoutIntentShowsAnError() {
        post(builder("Alice", "Hi").build())
        popupRows().single().performClick()
        assertEquals(app.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dismissingOneGroupMemberCancelsOnlyThatOne() {
        post(builder("Summary", "3 new").setGroup("g").setGroupSummary(true).build())
        post(builder("First", "a").setGroup("g").build())
        post(builder("Second", "b").setGroup("g").build())
        post(builder("Upload", "50%").setOngoing(true).build())
        val rows = popupRows()
        val first = rows.single { it.text(R.id.notification_header).endsWith("First") }

        menu(first, R.string.notification_dismiss)
        menu(rows.single { it.text(R.id.notification_header).endsWith("Upload") }, R.string.notification_dismiss)

        assertEquals(setOf("Summary", "Second", "Upload"), activeTitles())
        assertEquals(null, first.parent)
    }

    @Test
    fun replyingSendsTheTypedTextOrAChoiceThroughItsRemoteInput() {
        val replyIntent = PendingIntent.getBroadcast(app, 0, Intent("com.example.REPLY"), PendingIntent.FLAG_MUTABLE)
        val input = RemoteInput.Builder("reply_text").setLabel("Message").setChoices(arrayOf("Yes", "No")).build()
        post(builder("Alice", "Coming?").addAction(Notification.Action.Builder(null, "Reply", replyIntent).addRemoteInput(input).build()).build())
        val chips = popupRows().single().findViewById<ViewGroup>(R.id.notification_chips)!!
        assertEquals(listOf("Reply", "Yes", "No"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        chips.getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("On my way")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        RunningApp.idle()
        chips.getChildAt(1).performClick()

        val (typed, chosen) = shadowOf(app).broadcastIntents.takeLast(2)
        assertEquals("com.example.REPLY", typed.action)
        assertEquals("On my way", RemoteInput.getResultsFromIntent(typed)!!.getCharSequence("reply_text").toString())
        assertEquals(RemoteInput.SOURCE_FREE_FORM_INPUT, RemoteInput.getResultsSource(typed))
        assertEquals("Yes", RemoteInput.getResultsFromIntent(chosen)!!.getCharSequence("reply_text").toString())
        assertEquals(RemoteInput.SOURCE_CHOICE, RemoteInput.getResultsSource(chosen))
    }

    @Test
    fun theRowMenuOpensTheChannelsOrTheAppsNotificationSettings() {
        post(builder("Alice", "Hi").build())
        val row = popupRows().single()

        menu(row, R.string.notification_channel_settings)
        val channelPage = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channelPage.action)
        assertEquals(PKG, channelPage.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals("messages", channelPage.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        menu(row, R.string.notification_app_settings)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun theSummaryCommandOpensTheBatchedNotificationsScreen() {
        post(builder("Sale", "50% off").setCategory(Notification.CATEGORY_PROMO).build())
        post(builder("Alice", "Lunch?").setCategory(Notification.CATEGORY_MESSAGE).build())
        RunningApp.start(link("summary"))

        val screen = Robolectric.buildActivity(BatchedNotificationsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val titles = ArrayList<String>()
        fun collect(v: View) {
            if (v.id == R.id.notification_title && v.visibility == View.VISIBLE) titles += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(screen.window.decorView)
        assertEquals(listOf("Sale"), titles)
    }

    @Test
    fun theNotificationsCommandLogsWhatTheListenerHolds() {
        post(builder("Alice", "Lunch?").build())
        val dialogs = RunningApp.start(link("notifications")).get().dialogManager
        val log = runBlocking { (dialogs.currentCredentials() as SpannableMessage).buildResult(app) }
        assertEquals(app.getString(R.string.dialog_notif_log_title), log.fullTitle.toString())
        assertTrue(log.message.toString(), log.message.toString().endsWith("$PKG: Alice - Lunch?\n"))
    }

    private fun link(command: String) = Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=$command"))

    private companion object {
        const val PKG = "com.example.chat"
    }
}
