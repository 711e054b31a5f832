package app.di

import android.content.SharedPreferences
import android.os.UserManager
import android.view.View
import android.widget.EditText
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import dralalio.launcher.widget.WidgetManager

/** Confirms hiding [target] from the app list. */
class BlacklistAddAction(private val target: ActivityHolder, private val options: UserItemLists) :
    (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.app_options_app_list_blacklist_add)
        builder.message = target.label
        builder.positiveButtonText = builder.context.getText(android.R.string.ok)
        builder.onPositiveButtonPressed = { _: MessageTransaction, _: View -> options.blacklist().add(target) }
    }
}

/**
 * Editing [sheet]'s item's icon or name: OK stores the name the field holds as the app's label (an empty one gives back
 * the label the package manager reports); the editing flag is cleared when the dialog closes.
 */
class EditIconOrNameAction(private val sheet: AppOptionsSheet) : (SpannableMessage.DialogBuilder) -> Unit, KoinComponent {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.app_options_edit_icon_or_name)
        lateinit var name: EditText
        builder.setContentView(R.layout.dialog_content_name) { _, view -> name = (view as EditText).apply { setText(sheet.item.label) } }
        builder.positiveButtonText = builder.context.getText(android.R.string.ok)
        builder.onPositiveButtonPressed = { _: MessageTransaction, _: View -> (sheet.item as? AppItem)?.let { rename(it, name.text.toString().trim()) } }
        builder.setNegativeButtonRes(R.string.edit_change_icon, ChangeIconAction(sheet.item, sheet.navigator))
        builder.setOnDialogClosed { _, _ ->
            sheet.factory.isEditingItem = false
            sheet.dialog.dismiss()
        }
    }

    /** Writes [label] into [app]'s App row (label, normalized_label) through the app list, which tells the home list. */
    private suspend fun rename(app: AppItem, label: String) {
        val pm = app.context.packageManager
        val component = app.activity.component!!
        val own = get<LaunchableActivities>().settings().firstOrNull { it.activityInfo?.packageName == component.packageName && it.activityInfo.name == component.className }
        val text = label.ifEmpty { own?.loadLabel(pm)?.toString() ?: return }
        val user = app.context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(app.key.user)
        get<ItemRepository>().runInTransaction { editor ->
            val row = get<Database>().oldAppDao().lookup(component.packageName, component.className, user) ?: return@runInTransaction
            row.label = text
            row.normalizedLabel = text.lowercase()
            editor.insertItem(row)
        }
    }
}

/** Swaps the clock with the widget (SWAP_CLOCK_WITH_WIDGET), or back when [swapped]. */
class ReplaceClockAction(private val swapped: Boolean, private val prefs: SharedPreferences) :
    (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.widget_replace_clock)
        builder.positiveButtonText = builder.context.getText(android.R.string.ok)
        builder.onPositiveButtonPressed = { _: MessageTransaction, _: View ->
            prefs.edit().putBoolean(KEY, !swapped).apply()
        }
    }

    companion object {
        const val KEY = "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET"
    }
}

/** Makes [widget] fill the screen's width, or stop filling it when [fillsScreen]: saved in its row, shown on its home row. */
class FillScreenAction(
    private val fillsScreen: Boolean,
    private val widgetManager: WidgetManager,
    private val widget: WidgetItem,
) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.app_options_widget_fill_screen)
        builder.positiveButtonText = builder.context.getText(android.R.string.ok)
        builder.onPositiveButtonPressed = { _: MessageTransaction, _: View ->
            widgetManager.updateWidget(widget, alignment = if (fillsScreen) 0 else 1)
        }
    }
}

/** Chooses the floating button's icon: the brand icon (FAB_ICON_TYPE 2) or the plain one (1). */
class IconTypeAction(private val sheet: AppOptionsSheet, private val usesNiagaraIcon: Boolean) :
    (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.app_option_fab_use_niagara_icon)
        builder.positiveButtonText = builder.context.getText(android.R.string.ok)
        builder.onPositiveButtonPressed = { _: MessageTransaction, _: View ->
            sheet.prefs.edit().putInt(KEY, if (usesNiagaraIcon) 1 else 2).apply()
        }
        builder.setOnDialogClosed { _, _ -> sheet.dialog.dismiss() }
    }

    companion object {
        const val KEY = "dralalio.launcher.key.FAB_ICON_TYPE"
    }
}

/** Pins a search result and adds it to the favorites, then closes the sheet. */
class PinToFavoritesAction(private val sheet: AppOptionsSheet) : Runnable {
    override fun run() {
        sheet.activityOptions.favorites().add(sheet.item)
        sheet.dialog.dismiss()
    }
}

/** Shows a shortcut in the app list (SHORTCUT_PIN_AND_ADD_TO_APP_LIST) or hides it from there. */
class AppListShortcutAction(private val sheet: AppOptionsSheet, private val option: AppOptionsSheet.OptionItem) : Runnable {
    override fun run() {
        if (option.kind == OptionId.SHORTCUT_PIN_AND_ADD_TO_APP_LIST) {
            sheet.activityOptions.blacklist().remove(sheet.item)
        } else {
            sheet.activityOptions.blacklist().add(sheet.item)
        }
    }
}
