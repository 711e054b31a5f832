package app.di

import android.appwidget.AppWidgetManager
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * The options sheet's coroutine bodies (launched with `launch$default`): each runs its work on the
 * scope it is launched in and returns without suspending.
 */
abstract class OptionTask : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        run()
        return Unit
    }

    abstract fun run()
}

/** Edits [target]'s pop-up: the widget picker opens under its title, and the picked widget shows in [target]'s pop-up. */
class EditPopUpTask(private val sheet: AppOptionsSheet, private val target: ActivityHolder, completion: Continuation<*>?) :
    OptionTask() {
    override fun run() {
        val title = sheet.context.getString(dralalio.launcher.R.string.pop_up_edit, target.label)
        WidgetPickerDialog(title, sheet.navigator, target).show()
    }
}

/** Opens the sheet's widget's configuration screen again. */
class ReconfigureWidgetTask(private val sheet: AppOptionsSheet, completion: Continuation<*>?) : OptionTask() {
    override fun run() {
        val widget = sheet.item as WidgetItem
        val info = sheet.widgetManager.appWidgetManager.getAppWidgetInfo(widget.appWidgetId) ?: return
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        sheet.context.startActivity(intent)
    }
}

/** Opens the system's widget picker to put another widget in the sheet's widget's place; the home screen or its pop-up then shows it. */
class ReplaceWidgetTask(private val sheet: AppOptionsSheet, completion: Continuation<*>?) : OptionTask() {
    override fun run() {
        val widget = sheet.item as WidgetItem
        GlobalContext.get().get<CoroutineScope>().launch {
            val new = sheet.widgetManager.replace(widget) ?: return@launch
            GlobalContext.get().get<HomeWidgets>().widgetPanel.popupWidgets.replaceAll { if (it == widget) new else it }
            withContext(Dispatchers.Main) { (sheet.navigator.currentScreen as? DefaultScreen)?.attach() }
        }
    }
}
