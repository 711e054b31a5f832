package app.di;

public final class SessionFactory2 extends LambdaBase
        implements DefinitionBuilder {

    public static final SessionFactory2 instance = new SessionFactory2();

    public SessionFactory2() {
        super(2);
    }

    @Override
    public final Object build(Object obj, Object obj2) {
        // Casts are unchecked, so other argument types fail here with ClassCastException.
        ComponentScope componentScope = (ComponentScope) obj;
        ContainerParams containerParams = (ContainerParams) obj2;
        // Dependencies are resolved by type only, passing null for the other lookup arguments, in
        // MessageService's constructor order.
        Object messageService = new MessageService(
                (FeatureFlags) componentScope.get(TypeKeys.of(FeatureFlags.class), null, null),
                (Connection) componentScope.get(TypeKeys.of(Connection.class), null, null),
                (FeedItemBase.Payload) componentScope.get(TypeKeys.of(FeedItemBase.Payload.class), null, null),
                (MessageRepository) componentScope.get(TypeKeys.of(MessageRepository.class), null, null));

        return messageService;
    }
}
