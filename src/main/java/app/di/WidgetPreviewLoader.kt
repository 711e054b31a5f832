package app.di

internal class WidgetPreviewLoader(
    private val owner: DebugCommandHandler
) {

    suspend operator fun invoke() {
        // Resolve from the owner's own scope when it has one, else from the root scope
        val scope = if (owner is ScopeComponent) {
            owner.scope
        } else {
            DependencyContainer.get().scopeRegistry.rootScope
        }
        // The repository is looked up on every call, so it always comes from the scope chosen
        // above.
        scope.get<ItemRepository>(ItemRepository::class, null, null).loadWidgets(
            scope = owner.dialogHost,
            filterWidgets = owner.usageTracker.value,
        )
    }
}
