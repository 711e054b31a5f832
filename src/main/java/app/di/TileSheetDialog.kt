package app.di

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The icon picker as a sheet of the manager (TileSheetAdapter): a pack's [tiles] in one strip; a tap
 * closes the sheet and hands the tile to [onPick]. With no tiles, the pen (or block) tile leads to
 * the icon-pack list.
 */
class TileSheetDialog(private val title: CharSequence, private val tiles: List<Tile>, private val navigator: ScreenNavigator, private val onPick: (Tile) -> Unit) :
    DialogLauncher(), KoinComponent {
    override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
        val sheet = SheetRecyclerDialog<TileSheetDialog>(dialogHost, this, Transaction.Launcher(get(), get()), title, false)
        val adapter = TileSheetAdapter(dialogHost.getContext(), get(), get(), get(), null, null, get(), get(), get())
        adapter.items.add(TileSheetAdapter.TileListItem())
        sheet.recyclerView.adapter = adapter
        adapter.showTiles(navigator, tiles) {
            get<DialogManager>().dismiss(this)
            onPick(it)
        }
        return sheet
    }
}
