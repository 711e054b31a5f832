package app.di;

/** Creates an ItemFactory from components resolved in the given scope. */
public final class ReceiverFactory extends FactoryBase implements BinaryFunction {
    /**
     * The class keeps no fields, so the shared instance may be used instead of new ones.
     */
    public static final ReceiverFactory instance = new ReceiverFactory();

    public ReceiverFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // The resolved object must be a LauncherActivity, or the cast throws ClassCastException.
        return new ItemFactory(
            (ActivityHolder.LauncherActivity) r.get(TypeKey.of(ActivityHolder.LauncherActivity.class), null, null)
        );
    }
}
