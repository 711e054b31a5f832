package app.di

import dralalio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The hide-apps list as a sheet of the dialog manager: the app list's apps, each with its switch (HideAppsAdapter); [showHidden] puts the hidden ones first. */
class HideAppsDialog(private val showHidden: Boolean) : DialogLauncher(), KoinComponent {
  fun show() = get<DialogManager>().updateDialog(this)

  override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
    val title = dialogHost.getContext().getText(R.string.hide_apps_title)
    val sheet = SheetRecyclerDialog<HideAppsDialog>(dialogHost, this, Transaction.Launcher(get(), get()), title, false)
    val hidden = get<UserItemLists>().blacklist()
    val apps = get<ItemRepository>().getSortedItems().filterIsInstance<AppItem>().sortedBy { showHidden && it !in hidden.items }
    sheet.recyclerView.adapter = HideAppsAdapter(apps, hidden)
    return sheet
  }
}
