package app.di

/** The child row of an ExpandableChild. */
interface ChildRow {
  fun isEnabled(): Boolean
}
