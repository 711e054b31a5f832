/*
 * A search result for one installed app. Its icon loads off the main thread from the launcher
 * activity, and a tap starts a copy of that activity's intent in a new task.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An installed app matching the query, under its icon; tapping it launches the app. */
class AppSuggestion(private val context: Context, val item: AppItem) : SearchSuggestion(VIEW_TYPE, item.label) {

    /**
     * If the package was removed since the match, getActivityIcon throws, and the system's default
     * activity icon is shown instead.
     */
    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        try {
            pm.getActivityIcon(item.activity)
        } catch (e: PackageManager.NameNotFoundException) {
            pm.defaultActivityIcon
        }
    }

    override fun onClick(listener: HomeListController?, holder: ViewHolderItem?, view: View?) {
        // A copy, so adding NEW_TASK, which a non-activity Context needs, leaves item.activity
        // untouched.
        context.startActivity(Intent(item.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val VIEW_TYPE = 81
    }
}
