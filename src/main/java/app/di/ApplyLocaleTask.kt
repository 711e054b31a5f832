/*
 * Sets the JVM default locale and updates both the activity's and the application's resource
 * configurations. It then recreates the activity so its views reload strings in that locale.
 */
package app.di

import android.content.res.Configuration
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/** Applies the forced locale (FORCED_LOCALE, or the system's when none) and recreates the home screen in it. */
class ApplyLocaleTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tag = handler.getPreferences().getString("dralalio.launcher.key.FORCED_LOCALE", null)
        // With the preference unset, the device's first system locale is used, which undoes an
        // earlier forced choice.
        val locale = if (tag != null) Locale.forLanguageTag(tag) else systemLocale()
        Locale.setDefault(locale)
        for (resources in listOf(handler.activity.resources, handler.activity.applicationContext.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        // Recreate comes last so the new activity instance reads the updated configurations.
        handler.activity.recreate()
    }

    private fun systemLocale(): Locale = android.content.res.Resources.getSystem().configuration.locales[0]
}
