package dralalio.launcher.account

import android.content.Context
import android.preference.PreferenceManager
import app.di.DialogLayout
import app.di.DialogManager
import dralalio.launcher.dialog.DialogManagerImpl
import kotlinx.coroutines.MainScope
import app.di.AuthService2
import app.di.CacheProvider
import app.di.ClipboardService
import app.di.Connection
import app.di.Notifier
import app.di.SessionManager
import android.os.Bundle
import dralalio.launcher.backend.BackendClient
import dralalio.launcher.backend.BackendStandIn
import kotlinx.coroutines.GlobalScope
import org.robolectric.RuntimeEnvironment

/** The account services wired as the app wires them, against the backend stand-in. */
class AccountFixture(val backend: BackendStandIn, url: String = backend.url) {
    val context: Context = RuntimeEnvironment.getApplication()
    val prefs = PreferenceManager.getDefaultSharedPreferences(context).apply {
        edit().putString(BackendClient.URL_KEY, url).commit()
    }
    val client = BackendClient(context, prefs)
    val messages = mutableListOf<String>()
    val navigator: DialogManager = DialogManagerImpl(context, MainScope(), DialogLayout(context))
    val notifier = object : Notifier {
        override fun showMessage(host: DialogManager, message: String) { messages += message }
        override fun notifyLoading() {}
    }

    fun sessionManager() = SessionManager(NoAnalytics, GlobalScope, object : ClipboardService { override fun get(key: String): String? = null }, context, prefs, object : CacheProvider {})

    val sessions = sessionManager()
    val auth = AuthService2(client, sessions)

    object NoAnalytics : Connection {
        override fun isCollectionEnabled() = false
        override suspend fun ensureInstanceId() = ""
        override fun logEvent(name: String, params: Bundle?) = Unit
        override fun isAnalyticsEnabled() = false
        override fun setAnalyticsEnabled(enabled: Boolean) = Unit
    }
}
