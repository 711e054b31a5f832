/*
 * Returns a new, empty EventQueueProvider each time it is invoked and ignores both arguments.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class EventQueueProviderFactory extends Lambda implements Function2 {

    public static final EventQueueProviderFactory INSTANCE = new EventQueueProviderFactory();

    public EventQueueProviderFactory() {
        // Arity 2 matches Function2, which takes the Koin scope and the parameters.
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        return new EventQueueProvider();
    }
}
