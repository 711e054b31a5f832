package dralalio.launcher.search

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import app.di.AgendaScreen
import app.di.ApiClient
import app.di.DeepLinkHandler
import app.di.ColorPalette
import app.di.Config
import app.di.DialogLayout
import app.di.EventQueueProvider
import app.di.FeedItemBase
import app.di.FeedRepository
import app.di.ItemListener
import app.di.ModelStore
import app.di.Navigator
import app.di.NotificationHsiManager
import app.di.ScreenDecorationsManager
import app.di.ScreenNavigator
import app.di.ScrollManager
import app.di.SyncWorker
import app.di.ViewConfig
import app.di.SecretCommandJob
import app.di.SignInHelper
import dralalio.launcher.account.AccountFixture
import dralalio.launcher.backend.BackendStandIn
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val backend = BackendStandIn()
    private val fx = AccountFixture(backend)
    private val commands = mutableListOf<String>()
    private fun screenNavigator(): ScreenNavigator {
        val context = RuntimeEnvironment.getApplication()
        lateinit var nav: ScreenNavigator
        val scroll = ScrollManager()
        val payload = FeedItemBase.Payload(context, context.getSharedPreferences("home", 0), lazy { nav }, lazy { scroll },
            ScreenDecorationsManager(), FeedRepository(), DialogLayout(context), NotificationHsiManager())
        nav = ScreenNavigator(null, ModelStore(), Config(), ItemListener(),
            ColorPalette(payload, payload.sharedPreferences, null, context.resources, null),
            null, Navigator(), null, null, SyncWorker(payload, null, null, null, null, null, null, null), null, ViewConfig(), null, null,
            EventQueueProvider())
        return nav
    }

    private val handler = DeepLinkHandler(
        lazy { object : SecretCommandJob.Handler { override fun handleCommand(command: String) = commands.add(command) } },
        GlobalScope, fx.context, AgendaScreen(fx.context), screenNavigator(),
        SignInHelper(object : ApiClient { override fun getStore() = Dispatchers.Unconfined }, fx.context, fx.navigator, fx.notifier, fx.auth),
        BillingServiceStandIn(), fx.navigator)

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    @Test
    fun signInLinkWithEmailAndCodeSignsIn() {
        runBlocking { fx.auth.verifyEmail("ada@example.org") }
        val code = backend.codeFor("ada@example.org")
        handler.handle("sign-in", Uri.parse("niagara://sign-in?email=ada@example.org&code=$code"))
        var session: Any? = null
        for (i in 0 until 100) { session = runBlocking { fx.sessions.currentSession() }; if (session != null) break; Thread.sleep(50) }
        assertNotNull(session)
    }

    @Test
    fun secretCommandLinkRunsTheNormalisedCommand() {
        handler.handle("secret-command", Uri.parse("niagara://secret-command?cmd=Show--App%20Tags"))
        for (i in 0 until 100) { if (commands.isNotEmpty()) break; Thread.sleep(20) }
        assertEquals(listOf("show app tags"), commands)
    }

    @Test
    fun agendaLinkOpensTheCalendarAtToday() {
        handler.handle("agenda", Uri.parse("niagara://agenda"))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(CalendarContract.CONTENT_URI.authority, started.data!!.authority)
    }
}
