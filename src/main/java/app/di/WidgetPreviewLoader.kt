package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

internal class WidgetPreviewLoader(
    private val owner: DebugCommandHandler
) {

    @OptIn(KoinInternalApi::class)
    suspend operator fun invoke() {
        // Resolve from the owner's own scope when it has one, else from the root scope
        val scope = if (owner is KoinScopeComponent) {
            (owner as KoinScopeComponent).scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope
        }
        // The repository is looked up on every call, so it always comes from the scope chosen
        // above.
        scope.get<ItemRepository>(ItemRepository::class, null, null).loadWidgets(
            scope = owner.commandStore,
            filterWidgets = owner.usageTracker.value as UsageTracker,
        )
    }
}
