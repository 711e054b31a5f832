package app.di

/** The list that a row's click comes from (the widget picker's adapter, the search list). */
interface ItemClickListener
