/*
 * Koin definition that builds a MessageService: invoke treats its first argument as the resolving
 * Scope, fetches FeatureFlags, Connection, FeedItemBase.Payload and MessageRepository from it by
 * Kotlin class, and passes them to the constructor in that order.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class MessageServiceFactory extends Lambda
        implements Function2 {

    /**
     * The lambda has no fields, so this one shared object can serve every resolution.
     */
    public static final MessageServiceFactory instance = new MessageServiceFactory();

    public MessageServiceFactory() {
        // Arity 2 matches Function2's two arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope componentScope = (Scope) receiver;
        // Each lookup passes a null qualifier and null parameters, so the unqualified binding of
        // each type is resolved.
        Object messageService = new MessageService(
                (FeatureFlags) componentScope.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null),
                (Connection) componentScope.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null),
                (FeedItemBase.Payload) componentScope.get(Reflection.getOrCreateKotlinClass(FeedItemBase.Payload.class), null, null),
                (MessageRepository) componentScope.get(Reflection.getOrCreateKotlinClass(MessageRepository.class), null, null));

        return messageService;
    }
}
