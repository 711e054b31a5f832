package app.di

import android.view.View

/** A row of a list (the widget picker, the search suggestions): its view type and the title of its category. */
abstract class ListItem(val viewType: Int, val categoryTitle: CharSequence) {

    /** Which press of the keyboard's default key the row answers. */
    open val defaultKey: DefaultKeyHolder get() = DefaultKeyHolder.DEFAULT

    abstract fun bindView(holder: ViewHolderItem)

    open fun onClick(listener: ItemClickListener, holder: ViewHolderItem, view: View) {
    }
}
