package app.di

import android.os.Looper
import android.view.LayoutInflater
import dralalio.launcher.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetNoInternetPreviewTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOfflineRowShowsItsFadedIconAndATapReloadsThenRetries() {
        val events = ArrayList<String>()
        val preview = WidgetNoInternetPreview(
            context,
            object : Notifier {
                override fun showMessage(host: DialogManager, message: String) {}
                override fun notifyLoading() { events += "loading" }
            },
            object : EventDispatcher { override val apiClient = DrawableLoader(context.resources) },
        ) { events += "retry" }
        val holder = SuggestionViewHolder(LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, null))

        preview.bindView(holder)
        val deadline = System.currentTimeMillis() + 10_000
        while (holder.iconView.drawable == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Web suggestions need internet", holder.titleView.text.toString())
        assertEquals(170, (holder.iconView.drawable as AlphaDrawable).alpha)

        preview.onClick(object : SettingsRepository {}, holder, holder.itemView)
        assertEquals(listOf("loading", "retry"), events)
    }
}
