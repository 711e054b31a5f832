package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserManager
import dralalio.launcher.app.AppEntity
import java.io.ByteArrayOutputStream
import org.koin.core.context.GlobalContext

/** The factory of App rows with their icons; the app's Context comes from Koin. */
fun IconProvider.resolve() = AppRowFactory(GlobalContext.get().get())

/** Builds the App row of an installed activity for the launcher's user. */
class AppRowFactory(private val context: Context) {

    private val user = context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(Process.myUserHandle())

    /** The packages the device names as its music and calendar apps (the row's flags 0x10 and 0x4000). */
    private val mediaApps by lazy { packagesIn(Intent.CATEGORY_APP_MUSIC) }
    private val calendarApps by lazy { packagesIn(Intent.CATEGORY_APP_CALENDAR) }

    // A main selector intent is resolved by its selector.
    private fun packagesIn(category: String) = context.packageManager
        .queryIntentActivities(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, category).selector!!, 0).map { it.activityInfo.packageName }.toSet()

    fun create(info: ResolveInfo, id: Int, withIcon: Boolean): AppEntity {
        val pm = context.packageManager
        val activity = info.activityInfo
        // A package removed since the query (or one the stand-in device lists without installing) has no dates.
        val pkg = try { pm.getPackageInfo(activity.packageName, 0) } catch (e: PackageManager.NameNotFoundException) { null }
        val label = info.loadLabel(pm).toString()
        return AppEntity().also {
            it.id = id
            it.packageName = activity.packageName
            it.className = activity.name
            it.user = user
            it.versionCode = pkg?.longVersionCode ?: 0
            it.installDate = pkg?.firstInstallTime ?: 0
            it.lastUpdatedDate = pkg?.lastUpdateTime ?: 0
            it.addedToDbDate = System.currentTimeMillis()
            it.flags = (if (activity.packageName in mediaApps) 0x10 else 0) or (if (activity.packageName in calendarApps) 0x4000 else 0)
            it.label = label
            it.normalizedLabel = label.lowercase()
            it.icon = if (withIcon) png(info.loadIcon(pm)) else ByteArray(0)
        }
    }

    private fun png(icon: Drawable): ByteArray {
        val bitmap = Bitmap.createBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, bitmap.width, bitmap.height)
        icon.draw(Canvas(bitmap))
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
