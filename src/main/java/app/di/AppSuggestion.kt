package app.di

import android.content.Context
import android.content.Intent
import android.view.View

/** An installed app matching the query; tapping it launches the app. */
class AppSuggestion(private val context: Context, val item: AppItem) : SearchSuggestion(VIEW_TYPE, item.label.toString()) {

    override fun onClick(listener: SettingsRepository?, holder: ViewHolderItem?, view: View?) {
        context.startActivity(Intent(item.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val VIEW_TYPE = 81
    }
}
