package app.di

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import org.xmlpull.v1.XmlPullParser

/**
 * An installed icon pack: an app whose res/xml/appfilter maps activities
 * (`<item component="ComponentInfo{pkg/cls}" drawable="name"/>`) to its own drawables.
 */
data class IconPackInfo(val label: String, val packageName: String) : IconOverride {
    @Transient
    private var components: Map<ComponentName, String>? = null

    /** The pack's appfilter, read once through PackageManager; empty when it is gone or has none. */
    @Synchronized
    fun components(context: Context): Map<ComponentName, String> {
        components?.let { return it }
        val map = HashMap<ComponentName, String>()
        try {
            val res = context.packageManager.getResourcesForApplication(packageName)
            val id = res.getIdentifier("appfilter", "xml", packageName)
            if (id != 0) {
                val parser = res.getXml(id)
                try {
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        if (parser.eventType != XmlPullParser.START_TAG || parser.name != "item") continue
                        val component = parser.getAttributeValue(null, "component") ?: continue
                        val drawable = parser.getAttributeValue(null, "drawable") ?: continue
                        if (component.startsWith("ComponentInfo{") && component.endsWith("}")) {
                            ComponentName.unflattenFromString(component.substring(14, component.length - 1))?.let { map[it] = drawable }
                        }
                    }
                } finally {
                    parser.close()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ActionUtils.reportError(e, null, 1)
        }
        components = map
        return map
    }

    /** The pack's icons that its appfilter names, each once, for the picker. */
    fun tiles(context: Context): List<Tile> = components(context).values.distinct().map { Tile(packageName, it) }

    fun hasIconFor(context: Context, appPackage: String): Boolean = components(context).keys.any { it.packageName == appPackage }

    /** The pack's drawable of that name, or null when the pack lacks it. */
    fun loadDrawable(context: Context, name: String, iconDpi: Int): Drawable? = try {
        val res = context.packageManager.getResourcesForApplication(packageName)
        val id = res.getIdentifier(name, "drawable", packageName)
        if (id == 0) null else res.getDrawableForDensity(id, iconDpi, null)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    override fun getOverrideDrawable(context: Context, launcherInfo: LauncherActivityInfo, iconDpi: Int, iconSize: Int): Drawable? =
        components(context)[launcherInfo.componentName]?.let { loadDrawable(context, it, iconDpi) }

    override fun getRequestOverrideDrawable(context: Context, requestInfo: IconRequestInfo, icon: Drawable?, iconSize: Int): Drawable? {
        val className = requestInfo.className ?: return null
        return components(context)[ComponentName(requestInfo.packageName, className)]?.let {
            loadDrawable(context, it, context.resources.displayMetrics.densityDpi)
        }
    }

    /** Pack icons are finished icons, but other profiles' apps still get their badge. */
    override fun shouldBadge(): Boolean = true
}
