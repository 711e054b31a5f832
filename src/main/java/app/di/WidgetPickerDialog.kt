package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The widget picker as a sheet of the dialog manager: a preview row per installed widget provider. The
 * picked widget is bound and saved; [owner]'s pop-up shows it, or without an owner the home screen
 * ([navigator]'s first screen) does.
 */
class WidgetPickerDialog(private val title: CharSequence, private val navigator: ScreenNavigator, private val owner: ActivityHolder? = null) :
  DialogLauncher(), KoinComponent {
  fun show() = get<DialogManager>().updateDialog(this)

  override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
    val sheet = SheetRecyclerDialog<WidgetPickerDialog>(dialogHost, this, Transaction.Launcher(get(), get()), title, false)
    val manager = get<WidgetManager>()
    val rows = WidgetPickerAdapter.previews(dialogHost.getContext(), manager, get()) { row ->
      sheet.dismiss()
      get<CoroutineScope>().launch {
        val widget = manager.addWidget(row.widgetInfo.appWidgetProviderInfo, if (owner == null) 0 else WidgetItem.POP_UP) ?: return@launch
        if (owner != null) get<HomeWidgets>().setPopupWidget(owner, widget)
        else withContext(Dispatchers.Main) { (navigator.currentScreen as? DefaultScreen)?.attach() }
      }
    }
    sheet.recyclerView.adapter = WidgetPickerAdapter(rows, object : HomeListController {})
    return sheet
  }
}
