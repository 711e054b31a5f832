package app.di

/** Receives the clicks that rows forward from their child rows. */
interface GridMetrics {
  fun onChildClick(child: PlaceholderActivity, fromUser: Boolean)
}
