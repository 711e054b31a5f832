package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope

/** Shows each visible app with its tag: the category it declares to the system. */
class ShowAppTagsTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = handler.getKoin().get<ItemRepository>(ItemRepository::class, null, null)
        val text = repository.visibleItems.joinToString("\n") { it.label.toString() + ": " + appTag(handler.context, it.key.packageName) }
            .ifEmpty { "No apps" }
        handler.commandStore.showDialog(false, null, NotificationLogDialog("App tags", text))
    }

    companion object {
        /** The app's declared category as text ("none" without one or for an unknown package). */
        fun appTag(context: Context, packageName: String): String {
            val category = try {
                context.packageManager.getApplicationInfo(packageName, 0).category
            } catch (e: PackageManager.NameNotFoundException) {
                ApplicationInfo.CATEGORY_UNDEFINED
            }
            return ApplicationInfo.getCategoryTitle(context, category)?.toString()
                ?: if (category == ApplicationInfo.CATEGORY_UNDEFINED) "none" else "category $category"
        }
    }
}
