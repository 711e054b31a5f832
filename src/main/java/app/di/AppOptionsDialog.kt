package app.di

import dralalio.launcher.notification.NotificationPopup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The options sheet of [source]'s item as a dialog of the manager: what a long press on an app row or the floating button opens. */
class AppOptionsDialog(private val title: CharSequence, private val navigator: ScreenNavigator, private val source: SheetSource) :
  DialogLauncher(), KoinComponent {
  /** An app row of the home list: its item is the app list's, which the user's lists know again. */
  constructor(row: AppListRow, navigator: ScreenNavigator) : this(row.label, navigator, SheetSource { row.app })

  /** The home screen's mode as this sheet was opened (the widget resize screen it covers leaves its mode). */
  private val mode = get<HomeWidgets>().widgetPanel.mode

  fun show() = get<DialogManager>().updateDialog(this)

  override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
    val context = dialogHost.getContext()
    val sheet = SheetRecyclerDialog<AppOptionsDialog>(dialogHost, this, Transaction.Launcher(get(), get()), title, false)
    val dialogs = get<DialogManager>()
    // The home screen's controller as the sheet needs it: the activity it runs in and its navigator.
    val settings = object : HomeListController {
      override fun getActivityContext() = context
      override fun getNavigator() = navigator
    }
    val options = get<UserItemLists>()
    val widgets = get<dralalio.launcher.widget.WidgetManager>()
    sheet.recyclerView.adapter = AppOptionsSheet(
      SheetDialog.of(sheet), settings, null, OptionsSheetState().apply { itemSource = source; mode = this@AppOptionsDialog.mode }, navigator, get(), navigator.host,
      widgets, navigator.currentScreen as? Screen, dialogs, get(), ProUpgradeManager(context, get(), dialogs, get(), get()),
      get(), get(), get(), get(), context, options, CategoryPickerDependencies(get(), get(), options, get()), RemoveUninstalledAppsDependencies(get(), get(), get(), get()),
      get(), null, WidgetResizeDependencies({ widgets.host }, get(), widgets, options), get(), get(),
    )
    source.getItem()?.let { NotificationPopup(sheet, get()).show(it) }
    // The widget picked for the item's pop-up, above its notifications; a long press opens its options sheet.
    source.getItem()?.let { get<HomeWidgets>().popupWidget(it) }?.let { widget ->
      sheet.sheetView.addView(widgets.createView(context, widget).apply {
        setOnLongClickListener { AppOptionsDialog(widget.label, navigator) { widget }.show(); true }
      }, 1)
    }
    return sheet
  }
}
