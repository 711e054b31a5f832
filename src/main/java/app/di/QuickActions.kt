package app.di

/** The keyboard's quick actions (Ctrl+A): the options sheet of the row that has the focus, else of the first row. */
class QuickActions(private val navigator: ScreenNavigator) {
    fun run() {
        val list = navigator.recyclerView ?: return
        val row = list.focusedChild ?: list.findViewHolderForAdapterPosition(0)?.itemView ?: return
        row.performLongClick()
    }
}
