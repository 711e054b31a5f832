package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/** The launchable activities installed on the device. */
class DatabaseConfig(private val context: Context) {
    fun settings(): List<ResolveInfo> = context.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
}
