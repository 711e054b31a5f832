package app.di;

public final class CoreServicesProvider
        extends LambdaBase implements BinaryFunction
{
    public static final CoreServicesProvider instance = new CoreServicesProvider();

    public CoreServicesProvider()
    {
        super(2);
    }

    /**
     * Both arguments are cast unchecked, so anything but a ComponentResolver and ContainerParams
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        ComponentResolver resolver = (ComponentResolver) compResolver;
        ContainerParams params = (ContainerParams) contParams;
        // Lookups run left to right in AppDataSource constructor order; a failing or mistyped
        // lookup stops construction before the object exists.
        return new AppDataSource(
            (DatabaseServiceProduct) resolver.resolve(QualifierFactory.qualifier(
                DatabaseServiceProduct.class), null, null),
            (SessionManager) resolver.resolve(QualifierFactory.qualifier(
                SessionManager.class), null, null),
            (SyncScheduler) resolver.resolve(QualifierFactory.qualifier(
                SyncScheduler.class), null, null),
            (LoggerFactory) resolver.resolve(QualifierFactory.qualifier(
                LoggerFactory.class), null, null),
            (DatabaseConfig) resolver.resolve(QualifierFactory.qualifier(
                DatabaseConfig.class), null, null));
    }
}
