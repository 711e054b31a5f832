package app.di

import android.graphics.drawable.Drawable
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A companion-app shortcut matching the query, under its app's icon; tapping it runs the shortcut. */
class ShortcutSuggestion(val item: ShortcutItem) : SearchSuggestion(VIEW_TYPE, item.label ?: "") {

    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? = withContext(Dispatchers.IO) { item.icon }

    override fun onClick(listener: HomeListController?, holder: ViewHolderItem?, view: View?) = item.launch()

    companion object {
        const val VIEW_TYPE = 84
    }
}
