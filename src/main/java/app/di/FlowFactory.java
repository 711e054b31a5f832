package app.di;

public final class FlowFactory extends FunctionBase implements TwoArgFunction {
    public static final FlowFactory INSTANCE;

    public FlowFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        int i = 0 | 0;
        // Builds a SessionFlow from the resolved preference key and AuthService. The second invoke
        // argument is ignored.
        return new SessionFlow((Profile.PreferenceKey) componentResolver.resolve(Key.of(Profile.PreferenceKey.class), null, null), (AuthService) componentResolver.resolve(Key.of(AuthService.class), null, null));
    }

    static {
        FlowFactory flowFactory = new FlowFactory();
        INSTANCE = flowFactory;
    }
}
