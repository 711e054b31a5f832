/*
 * Registers apps and icon packs with Robolectric's package manager so icon code can find them.
 * installApp adds a package with one exported activity and points its resources at this app's own.
 * It then creates a LauncherActivityInfo through reflection and adds it to the LauncherApps
 * shadow. installPack registers a package that answers the theme intent and returns a Resources
 * subclass for it. That subclass resolves only the "appfilter" XML and "icon_<id>" drawables, and
 * serves the appfilter built from the map through a pull parser adapted to XmlResourceParser.
 */
package app.di

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.AttributeSet
import android.util.Xml
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/** Installs stand-in apps and icon packs on the Robolectric device. */
object IconTestApps {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** An app whose launcher activity's icon is the given drawable of this build. */
    fun installApp(pkg: String, cls: String, iconRes: Int): LauncherActivityInfo {
        val appInfo = ApplicationInfo().apply { packageName = pkg; icon = iconRes }
        val ai = ActivityInfo().apply { packageName = pkg; name = cls; icon = iconRes; applicationInfo = appInfo; exported = true }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; activities = arrayOf(ai) })
        // The package's resources are this app's own, so iconRes resolves to a drawable of this
        // build.
        ShadowPackageManager.resources[pkg] = app.resources
        // The LauncherActivityInfo constructor is not public API, hence the reflective call.
        // Process.myUserHandle ties the entry to the current user.
        val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java, from(Context::class.java, app),
            from(LauncherActivityInfoInternal::class.java, LauncherActivityInfoInternal(ai, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())))
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), info)
        return info
    }

    /** An icon pack answering the ADW intent whose appfilter maps each component to a drawable of this build. */
    fun installPack(pkg: String, label: String, icons: Map<ComponentName, Int>) {
        val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo; nonLocalizedLabel = label }
        // Icon pack lookups find the pack by querying activities for this intent action.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply { activityInfo = activity; nonLocalizedLabel = label })
        // Maps each drawable name back to its id; for example, id 5 gives "icon_5" to 5.
        val names = icons.entries.associate { "icon_" + it.value to it.value }
        // A map of one component to id 5 yields "<resources><item
        // component=\"ComponentInfo{pkg/cls}\" drawable=\"icon_5\"/></resources>". An empty map
        // yields "<resources></resources>".
        val appfilter = icons.entries.joinToString("", "<resources>", "</resources>") {
            "<item component=\"ComponentInfo{${it.key.flattenToString()}}\" drawable=\"icon_${it.value}\"/>"
        }
        val base = app.resources
        @Suppress("DEPRECATION")
        ShadowPackageManager.resources[pkg] = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // Returns 0, meaning not found, for any other package or name. "appfilter" of type xml
            // gets id 1, and drawable names in the map get their own ids.
            override fun getIdentifier(name: String, defType: String?, defPackage: String?): Int = when {
                defPackage != pkg -> 0
                defType == "xml" && name == "appfilter" -> 1
                defType == "drawable" -> names[name] ?: 0
                else -> 0
            }

            // The id is ignored and each call builds a fresh parser over the same string, so every
            // read starts at the top.
            override fun getXml(id: Int): XmlResourceParser = xmlParser(appfilter)
        }
    }

    private fun xmlParser(xml: String): XmlResourceParser {
        val p = Xml.newPullParser().apply { setInput(StringReader(xml)) }
        val attrs = Xml.asAttributeSet(p)
        // Both delegates declare these members, so Kotlin requires explicit overrides. Each one
        // reads the pull parser's current tag. close does nothing because a StringReader holds
        // nothing to release.
        return object : XmlResourceParser, XmlPullParser by p, AttributeSet by attrs {
            override fun getAttributeCount() = p.attributeCount
            override fun getAttributeName(index: Int): String = p.getAttributeName(index)
            override fun getAttributeValue(index: Int): String = p.getAttributeValue(index)
            override fun getAttributeValue(namespace: String?, name: String?): String? = p.getAttributeValue(namespace, name)
            override fun getPositionDescription(): String = p.positionDescription
            override fun getAttributeNamespace(index: Int): String = p.getAttributeNamespace(index)
            override fun close() {}
        }
    }
}
