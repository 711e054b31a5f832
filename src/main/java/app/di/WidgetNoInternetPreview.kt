/*
 * A search-suggestion row (view type 36), titled with the no-internet string, that shows a
 * grey-tinted no-connection icon at two-thirds opacity. When tapped, it signals loading and then
 * runs the supplied continuation.
 */
package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WidgetNoInternetPreview(
    private val context: Context,
    private val loadingCallback: Notifier,
    private val repository: WebSuggestionService,
    private val continuation: () -> Unit,
) : SearchSuggestion(
    viewType = 36,
    categoryTitle = context.getString(R.string.web_suggestions_no_internet),
) {

    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_no_internet_connection)!!
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.grey_100))
        // The tinted icon goes through the API client's loadDrawable on the IO dispatcher, so that
        // work stays off the caller's thread.
        val image = withContext(Dispatchers.IO) { repository.apiClient.loadDrawable(drawable, null, false) }
        return AlphaDrawable(image, alpha = 0.6666667f)
    }

    override fun onClick(listener: HomeListController, holder: ViewHolderItem, view: View) {
        // Loading is announced before the continuation runs.
        loadingCallback.notifyLoading()
        continuation()
    }
}
