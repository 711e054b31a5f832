/*
 * Holds eleven resolved services side by side in final fields, each set once by the constructor.
 * The product calls none of them. It only carries them as one value to whatever receives it, so
 * code that needs several of these services can take this single object.
 */
package app.di;

/**
 * A bundle of the pro-status, purchase, analytics and executor services that CompositeServiceProductFactory
 * hands on together.
 */
public final class CompositeServiceProduct {
    public final ApplicationConfig applicationConfig;
    public final ServiceDependency serviceDependency;
    public final UserProvider userProvider;
    public final BillingRepository billingRepository;
    public final CacheProvider cacheProvider;
    public final Stream stream;
    public final Connection connection;
    public final AnalyticsProvider analyticsProvider;
    public final ExecutorProvider executorProvider;
    public final DialogManager dialogManager;
    public final MetricsProvider metricsProvider;

    /**
     * The parameter order matches the order in which CompositeServiceProductFactory resolves them.
     * Each field takes its argument as given, so a null passed here stays null, and swapping two
     * arguments of compatible types would go unnoticed.
     */
    public CompositeServiceProduct(ApplicationConfig applicationConfig, ServiceDependency serviceDependency, UserProvider userProvider, BillingRepository billingRepository, CacheProvider cacheProvider, Stream stream, Connection connection, AnalyticsProvider analyticsProvider, ExecutorProvider executorProvider, DialogManager dialogManager, MetricsProvider metricsProvider) {
        this.applicationConfig = applicationConfig;
        this.serviceDependency = serviceDependency;
        this.userProvider = userProvider;
        this.billingRepository = billingRepository;
        this.cacheProvider = cacheProvider;
        this.stream = stream;
        this.connection = connection;
        this.analyticsProvider = analyticsProvider;
        this.executorProvider = executorProvider;
        this.dialogManager = dialogManager;
        this.metricsProvider = metricsProvider;
    }
}
