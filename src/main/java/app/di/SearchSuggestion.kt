package app.di

import android.graphics.drawable.Drawable
import kotlinx.coroutines.launch

/** A search-suggestion row: its title, and an icon that loads after the row is shown. */
abstract class SearchSuggestion(viewType: Int, categoryTitle: CharSequence) : ListItem(viewType, categoryTitle) {

    abstract suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable?

    override fun bindView(holder: ViewHolderItem) {
        require(holder is SuggestionViewHolder)
        holder.rebind()
        holder.titleView.text = categoryTitle
        holder.iconView.setImageDrawable(null)
        holder.launch { holder.iconView.setImageDrawable(loadPreviewDrawable(holder)) }
    }
}
