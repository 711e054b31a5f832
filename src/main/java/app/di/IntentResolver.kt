package app.di

/** Finds the app list's item that an incoming intent starts. */
class IntentResolver(private val items: ItemRepository) {

    fun resolve(request: ResolveRequest): AppItem? {
        val intent = request.intent
        val component = intent.component
        val packageName = component?.packageName ?: intent.`package` ?: return null
        return items.visibleItems.firstOrNull {
            if (request.exactMatch) it.activity.component == component else it.key.packageName == packageName
        }
    }
}
