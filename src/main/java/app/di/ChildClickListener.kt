package app.di

/** Receives the clicks that rows forward from their child rows. */
interface ChildClickListener {
  fun onChildClick(child: ChildRow, fromUser: Boolean)
}
