/*
 * Koin definition lambda that resolves a FeedItemBase.Payload from the receiving Scope and wraps
 * it in a new DragController; the parameters argument is not read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DragControllerFactory extends Lambda implements Function2 {
    public static final DragControllerFactory INSTANCE;

    public DragControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A null qualifier and null parameters select the default Payload binding in the scope.
        return new DragController((FeedItemBase.Payload) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(FeedItemBase.Payload.class), null, null));
    }

    static {
        DragControllerFactory notificationFactory2 = new DragControllerFactory();
        INSTANCE = notificationFactory2;
    }
}
