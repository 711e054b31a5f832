package app.di;

import kotlinx.coroutines.CoroutineScope;

/** Builds reports from the app list and the core repository (ReportFactory makes one per request). */
public final class ReportBuilder {
    public final CoroutineScope scope;
    public final ItemRepository itemRepository;
    public final CoreRepository coreRepository;
    public final FeatureFlags featureFlags;

    public ReportBuilder(CoroutineScope scope, ItemRepository itemRepository, CoreRepository coreRepository,
            FeatureFlags featureFlags) {
        this.scope = scope;
        this.itemRepository = itemRepository;
        this.coreRepository = coreRepository;
        this.featureFlags = featureFlags;
    }
}
