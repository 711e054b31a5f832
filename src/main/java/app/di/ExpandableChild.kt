package app.di

/** A row that holds a child row, whose clicks it forwards. */
interface ExpandableChild {
  fun getChildItem(): ChildRow
}
