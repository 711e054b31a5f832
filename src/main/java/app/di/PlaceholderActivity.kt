package app.di

/** The child row of an ExpandableChild. */
interface PlaceholderActivity {
  fun isEnabled(): Boolean
}
