package app.di

/** A row of a list (the widget picker, the search suggestions) under a new id: its view type and the title of its category. */
abstract class ListItem(viewType: Int, val categoryTitle: CharSequence) : ListItemBase(viewType, 0, 2)
