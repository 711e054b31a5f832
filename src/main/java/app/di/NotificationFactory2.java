package app.di;

public final class NotificationFactory2 extends FunctionBase implements TwoArgFunction {
    public static final NotificationFactory2 INSTANCE;

    public NotificationFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Produces a DragController from the resolved FeedItemBase.Payload. The second invoke
        // argument is never read.
        return new DragController((FeedItemBase.Payload) ((ComponentResolver) obj).resolve(Key.of(FeedItemBase.Payload.class), null, null));
    }

    static {
        NotificationFactory2 notificationFactory2 = new NotificationFactory2();
        INSTANCE = notificationFactory2;
    }
}
