package app.di

import android.graphics.drawable.Drawable

/** A search-screen section header row: its title next to its icon. Not TileSheetAdapter.HeaderItem. */
class HeaderItem(val data: HeaderData) : SearchSuggestion(VIEW_TYPE, data.title) {

    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? = data.icon

    companion object {
        const val VIEW_TYPE = 83
    }
}
