package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class NotificationFactory2 extends Lambda implements Function2 {
    public static final NotificationFactory2 INSTANCE;

    public NotificationFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Produces a DragController from the resolved FeedItemBase.Payload. The second invoke
        // argument is never read.
        return new DragController((FeedItemBase.Payload) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(FeedItemBase.Payload.class), null, null));
    }

    static {
        NotificationFactory2 notificationFactory2 = new NotificationFactory2();
        INSTANCE = notificationFactory2;
    }
}
