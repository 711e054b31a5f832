package app.di

import android.appwidget.AppWidgetManager
import dralalio.launcher.widget.WidgetEntity
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** A Widget row in the list; active once the host has allocated its widget id. */
open class WidgetItem(val row: WidgetEntity, dependencies: ActivityHolder.LauncherActivity) :
    ActivityHolder(row.label, ItemKey(1, row.id, row.packageName, dependencies.userFor(row.user))) {

    @JvmField val appWidgetId: Int = row.widgetId

    /** 1 when the widget fills the screen's width. */
    @JvmField val fillMode: Int = row.alignment

    fun hasFlag(flag: Int) = row.flags and flag != 0

    override fun hasAppInfo() = true

    override val isActive get() = row.widgetId != AppWidgetManager.INVALID_APPWIDGET_ID

    /** The options sheet's remove: the widget leaves the Widget table and the home screen, or its pop-up at once. */
    override fun remove(settings: HomeListController) {
        val koin = GlobalContext.get()
        koin.get<HomeWidgets>().widgetPanel.popupWidgets.remove(this)
        koin.get<CoroutineScope>().launch {
            koin.get<WidgetManager>().remove(this@WidgetItem)
            withContext(Dispatchers.Main) { (settings.getNavigator().currentScreen as? DefaultScreen)?.attach() }
        }
    }

    companion object {
        /** The Widget row's flag of a widget kept for an item's pop-up (HomeWidgets): the home list leaves it out. */
        const val POP_UP = 0x100
    }
}
