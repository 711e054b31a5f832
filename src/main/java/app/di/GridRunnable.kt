package app.di

/** A step the home list runs later on its view's queue; kind 2 scrolls it back to the top. */
class GridRunnable(private val grid: GridController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> grid.scrollToTop()
            else -> grid.applyInsets()
        }
    }
}
