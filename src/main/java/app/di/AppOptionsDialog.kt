package app.di

import dralalio.launcher.notification.NotificationPopup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The app-options sheet of [row] as a dialog of the manager: what a long press on an app row opens. */
class AppOptionsDialog(private val row: AppListRow, private val navigator: ScreenNavigator) : DialogLauncher(), KoinComponent {
  fun show() = get<DialogManager>().updateDialog(this)

  override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
    val context = dialogHost.getContext()
    val entry = object : ItemEditorEntry() {}.apply {
      id = row.id.toInt(); packageName = row.intent.component!!.packageName; className = row.intent.component!!.className; label = row.label.toString()
    }
    val item = AppItem(entry, ActivityHolder.LauncherActivity(context))
    val sheet = SheetRecyclerDialog<AppOptionsDialog>(dialogHost, this, Transaction.Launcher(get(), get()), row.label, false)
    val dialogs = get<DialogManager>()
    // The home screen's controller as the sheet needs it: the activity it runs in and its navigator.
    val settings = object : SettingsRepository {
      override fun getActivityContext() = context
      override fun getNavigator() = navigator
    }
    sheet.recyclerView.adapter = AppOptionsSheet(
      SheetDialog.of(sheet), settings, null, ViewHolderFactory().apply { itemSource = SheetSource { item } }, navigator, null, null, null, null,
      dialogs, get(), ProUpgradeManager(context, get(), dialogs, get(), get()), null, get(), get(), get(), context, get(),
      null, null, null, null, null, null, null,
    )
    NotificationPopup(sheet, get()).show(item)
    return sheet
  }
}
