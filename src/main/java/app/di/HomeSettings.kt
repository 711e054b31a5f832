package app.di

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View

/** The system's choice of default home app. */
object HomeSettings {
    /** Whether the HOME intent resolves to this app. */
    fun isDefaultHome(context: Context): Boolean {
        val home = context.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
        return home?.activityInfo?.packageName == context.packageName
    }

    /** Opens the system screen where the user picks the default home app. */
    fun openHomeSettings(context: Context, view: View?) {
        val intent = ActionUtils.prepareIntent(Intent(Settings.ACTION_HOME_SETTINGS), false, 1)
        intent.sourceBounds = view?.let { ViewInsetsUtils.screenBounds(it) }
        context.startActivity(intent)
    }
}
