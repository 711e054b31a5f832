/*
 * Builds home-screen helpers directly from the Robolectric application and checks them one at a
 * time. The changelog notifier posts a notification whose pending intent reopens HomeActivity on
 * an entry. The pro-only flag filters changelog entries. The gesture navigation contract replies
 * with the icon rectangle. AppearanceState caches the floating button's icon. The "home"
 * preferences are the ones AppearanceState reads, and the last test writes them to switch the icon
 * type.
 */
package app.di

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Process
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's parts that run without the Koin container. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenPartsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("home", 0)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun changelogNotificationOpensTheHomeActivityOnItsEntry() {
        val notifier = ChangelogNotifier(context)
        // Takes the non-pro entry with version 1; first throws if the list has none.
        notifier.notify(Changelogs.entries(false).first { it.version == 1 })
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The notification manager shadow lists what was posted, and single requires exactly one
        // notification. The pending-intent shadow then exposes the intent it was built from.
        val intent = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertEquals("dralalio.launcher.open_latest_changelog", intent.action)
        assertEquals(1, intent.getIntExtra("changelog_version", 0))
        // Cancelling must remove the notification, leaving the shadow's list empty.
        notifier.cancelNotification()
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun proEntriesAreListedForProUsersOnly() {
        // entries(false) must drop every proOnly entry, while entries(true) must keep at least
        // one.
        assertTrue(Changelogs.entries(false).none { it.proOnly })
        assertTrue(Changelogs.entries(true).any { it.proOnly })
    }

    @Test
    fun closeAppContractTellsTheSystemWhereTheIconIs() {
        val replies = ArrayList<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // The looper recycles a message after handleMessage returns, so a copy is kept
                // instead of the original.
                replies += Message.obtain(msg)
            }
        }
        // sendEndPosition must answer through the callback's replyTo messenger, which feeds the
        // handler above.
        val callback = Message.obtain().apply { replyTo = Messenger(handler) }
        val key = ComponentKey(ComponentName("com.example.mail", "com.example.mail.Main"), Process.myUserHandle())
        GestureNavContract(key, callback).sendEndPosition(RectF(1f, 2f, 3f, 4f))
        // The reply is queued on the main looper; idling delivers it so replies holds exactly one
        // message.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RectF(1f, 2f, 3f, 4f), replies.single().data.getParcelable<RectF>(GestureNavContract.EXTRA_ICON_POSITION))
        // The key's filter takes its package from the component name.
        assertEquals("com.example.mail", key.filter.packageName)
    }

    @Test
    fun fabIconFollowsTheIconTypeUnlessTheScreenHasItsOwn() {
        val appearance = AppearanceState(context, prefs)
        // Two calls with null and default preferences must give the same drawable instance, so the
        // icon is reused rather than rebuilt.
        appearance.showIconOf(null)
        val plain = appearance.iconData.value!!.drawable
        appearance.showIconOf(null)
        assertSame(plain, appearance.iconData.value!!.drawable)
        // commit writes synchronously, so the next showIconOf already sees icon type 3 with the
        // characters "Hi".
        prefs.edit().putInt(AppearanceState.KEY_ICON_TYPE, 3).putString(AppearanceState.KEY_CHARACTERS, "Hi").commit()
        appearance.showIconOf(null)
        assertEquals("Hi", (appearance.iconData.value!!.drawable as AppearanceState.CharactersDrawable).text)
        assertNotSame(plain, appearance.iconData.value!!.drawable)
    }
}
