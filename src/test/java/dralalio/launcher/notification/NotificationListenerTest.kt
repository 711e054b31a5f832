package dralalio.launcher.notification

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.provider.Settings as SystemSettings
import android.service.notification.StatusBarNotification
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.di.ActivityHolder
import app.di.Channel
import app.di.ExpandedViewHolder
import app.di.ItemFilter
import app.di.ItemKey
import app.di.NotificationItem
import app.di.NotificationListenerHolder
import app.di.Settings
import app.di.ViewHolderProvider
import com.google.android.material.chip.Chip
import dralalio.launcher.R
import dralalio.launcher.notification.batching.BatchedNotificationsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val user = Process.myUserHandle()
    private lateinit var listener: NotificationListener
    private var id = 0

    @Before
    fun bindListener() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PKG
            applicationInfo = ApplicationInfo().apply { packageName = PKG; nonLocalizedLabel = "Chat" }
        })
        // As Android does once notification access is granted: bind, then report the connection.
        listener = Robolectric.buildService(NotificationListener::class.java).create().bind().get()
        listener.onListenerConnected()
    }

    @After
    fun tearDown() {
        listener.onListenerDisconnected()
        stopKoin()
    }

    private fun builder(title: String, text: String) = Notification.Builder(app, "messages")
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(title)
        .setContentText(text)

    /** The host posts the notification to the listener, as the system does. */
    private fun post(notification: Notification): NotificationItem {
        val sbn = StatusBarNotification(PKG, PKG, ++id, null, 10001, 0, notification, user, null, System.currentTimeMillis())
        shadowOf(listener).addActiveNotification(sbn)
        listener.onNotificationPosted(sbn, listener.currentRanking)
        return listener.itemsFor(ItemFilter(PKG, user)).single { it.key() == sbn.key }
    }

    private fun activeTitles() = listener.activeNotifications.map { it.notification.extras.getCharSequence("android.title").toString() }.toSet()

    private fun expandedRow(item: NotificationItem): ExpandedViewHolder {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val themed = ContextThemeWrapper(activity, R.style.Theme_Launcher)
        val holder = ExpandedViewHolder(LayoutInflater.from(themed).inflate(R.layout.popup_tile_notification, null))
        item.bindExpanded(NotificationListenerHolder(), ViewHolderProvider(), Settings(app), item.getOrCreateHolder(), holder, false, true, true, true)
        return holder
    }

    @Test
    fun postedNotificationShowsAsRowWithTitleTextAndTime() {
        val item = post(builder("Alice", "Lunch at noon?").setWhen(System.currentTimeMillis() - 5 * 60_000).setShowWhen(true).build())

        val view = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Launcher)).inflate(R.layout.popup_tile_notification, null)
        val holder = ExpandedViewHolder(view)
        item.bindContent(ActivityHolder(item.viewData().appName, ItemKey(6, 0, item.notificationKey.packageName, item.notificationKey.user)), holder, true)

        assertEquals("Chat", holder.headerView.text.toString())
        assertEquals("Alice", holder.titleView.text.toString())
        assertEquals("Lunch at noon?", holder.textView.text.toString())
        assertTrue(holder.subtextView.text.toString(), holder.subtextView.text.contains("5"))
    }

    @Test
    fun messagingNotificationShowsItsConversation() {
        val style = Notification.MessagingStyle(android.app.Person.Builder().setName("Me").build())
            .addMessage("Lunch?", 1L, android.app.Person.Builder().setName("Alice").build())
            .addMessage("At noon", 2L, android.app.Person.Builder().setName("Bob").build())
        val item = post(builder("Alice", "At noon").setStyle(style).build())

        val rows = expandedRow(item).conversationContainer
        val texts = (0 until rows.childCount).map {
            val row = rows.getChildAt(it)
            row.findViewById<TextView>(R.id.header_text_view)!!.text.toString() + ": " + row.findViewById<TextView>(R.id.content_text_view)!!.text
        }
        assertEquals(listOf("Alice: Lunch?", "Bob: At noon"), texts)
        assertEquals(3, item.importance)
    }

    @Test
    fun openingRowSendsContentIntentAndAutoCancels() {
        val open = PendingIntent.getActivity(app, 0, Intent("com.example.OPEN_CHAT"), PendingIntent.FLAG_IMMUTABLE)
        val item = post(builder("Alice", "Hi").setContentIntent(open).setAutoCancel(true).build())

        assertTrue(item.openContent(Settings(app), null))

        assertEquals("com.example.OPEN_CHAT", shadowOf(app).nextStartedActivity.action)
        assertTrue(activeTitles().isEmpty())
        assertEquals(-6, item.dismissReason)
    }

    @Test
    fun openingRowWithoutIntentShowsError() {
        val item = post(builder("Alice", "Hi").build())

        assertFalse(item.openContent(Settings(app), null))
        assertEquals(app.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dismissingOneGroupMemberCancelsOnlyThatOne() {
        post(builder("Summary", "2 new").setGroup("g").setGroupSummary(true).build())
        val first = post(builder("First", "a").setGroup("g").build())
        val second = post(builder("Second", "b").setGroup("g").build())

        assertTrue(first.dismissPopup(Settings(app)))
        assertEquals(setOf("Summary", "Second"), activeTitles())

        // The system reports the removal; then the last member takes its summary with it.
        listener.onNotificationRemoved(first.statusBarNotification, listener.currentRanking, 2)
        assertTrue(second.dismissPopup(Settings(app)))
        assertTrue(activeTitles().isEmpty())
    }

    @Test
    fun ongoingNotificationIsNotDismissed() {
        val item = post(builder("Upload", "50%").setOngoing(true).build())

        assertFalse(item.dismissPopup(Settings(app)))
        assertEquals(setOf("Upload"), activeTitles())
        assertNull(item.dismissReason)
    }

    @Test
    fun replyingSendsTypedTextAndChoicesThroughRemoteInput() {
        val replyIntent = PendingIntent.getBroadcast(app, 0, Intent("com.example.REPLY"), PendingIntent.FLAG_MUTABLE)
        val input = RemoteInput.Builder("reply_text").setLabel("Message").setChoices(arrayOf("Yes", "No")).build()
        val reply = Notification.Action.Builder(null, "Reply", replyIntent).addRemoteInput(input).build()
        val item = post(builder("Alice", "Coming?").addAction(reply).build())
        val chips = expandedRow(item).chipContainer

        // Chips: the reply action, then the two suggested answers.
        assertEquals(listOf("Reply", "Yes", "No"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        chips.getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        findEditText(dialog.window!!.decorView)!!.setText("On my way")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val typed = shadowOf(app).broadcastIntents.last()
        assertEquals("com.example.REPLY", typed.action)
        assertEquals("On my way", RemoteInput.getResultsFromIntent(typed)!!.getCharSequence("reply_text").toString())
        assertEquals(RemoteInput.SOURCE_FREE_FORM_INPUT, RemoteInput.getResultsSource(typed))

        chips.getChildAt(1).performClick()
        val chosen = shadowOf(app).broadcastIntents.last()
        assertEquals("Yes", RemoteInput.getResultsFromIntent(chosen)!!.getCharSequence("reply_text").toString())
        assertEquals(RemoteInput.SOURCE_CHOICE, RemoteInput.getResultsSource(chosen))
    }

    private fun findEditText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun settingsOpensChannelOrAppNotificationSettings() {
        val item = post(builder("Alice", "Hi").build())

        assertTrue(NotificationItem.openSettings(item, Channel(PKG, user), null, false, 0))
        val channelPage = shadowOf(app).nextStartedActivity
        assertEquals(SystemSettings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channelPage.action)
        assertEquals(PKG, channelPage.getStringExtra(SystemSettings.EXTRA_APP_PACKAGE))
        assertEquals("messages", channelPage.getStringExtra(SystemSettings.EXTRA_CHANNEL_ID))

        assertTrue(NotificationItem.openSettings(item, Channel(PKG, user), null, true, 0))
        assertEquals(SystemSettings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun settingsOfAnotherProfileOpenNothing() {
        val item = post(builder("Alice", "Hi").build())

        assertFalse(NotificationItem.openSettings(item, Channel(PKG, android.os.UserHandle.getUserHandleForUid(1010001)), null, false, 0))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun summaryScreenListsTheBatchedNotifications() {
        post(builder("Sale", "50% off").setCategory(Notification.CATEGORY_PROMO).build())
        post(builder("Alice", "Lunch?").setCategory(Notification.CATEGORY_MESSAGE).build())

        val activity = Robolectric.buildActivity(BatchedNotificationsActivity::class.java).setup().get()

        val texts = mutableListOf<String>()
        fun collect(v: android.view.View) {
            if (v is TextView && v !is Button && v.visibility == android.view.View.VISIBLE) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        assertTrue(texts.toString(), "Sale" in texts)
        assertFalse(texts.toString(), "Alice" in texts)
    }

    private companion object {
        const val PKG = "com.example.chat"
    }
}
