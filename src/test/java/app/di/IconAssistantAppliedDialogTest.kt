package app.di

import dralalio.launcher.dialog.DialogManagerImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconAssistantAppliedDialogTest {
    private val app = IconTestApps.app
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun showsHowManyIconsWereApplied() {
        val packs = EventDispatcherConfig(app, app.getSharedPreferences("test", 0))
        val prefs = IconPackPrefs(app, IconRepository(IconCache(app, ActivityInfoSource(app), packs, 48), packs, IconStore()))
        val navigator = ScreenNavigator(null, null, null, null, null, null, Navigator(), null, null, null, null, ViewConfig(), null, null, EventQueueProvider())
        val dialogs = DialogManagerImpl(app, scope, DialogLayout(app))
        val dialog = dialogs.showDialog(consumer = IconAssistantAppliedDialog(prefs, 3, navigator)) as SpannableMessage
        val builder = SpannableMessage.DialogBuilder(dialog, app)
        IconAssistantAppliedDialog(prefs, 3, navigator).invoke(builder)
        assertEquals("3 icons applied", builder.title.toString())
        assertEquals("Review changes", builder.negativeButtonText.toString())
    }
}
