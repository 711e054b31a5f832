package app.di;

import java.lang.reflect.Proxy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin's definition of a key-only type: an interface with no members that definitions only hand on
 * by key, so nothing is ever called on it. The instance is a plain proxy of the interface.
 */
public final class KeyOnlyFactory extends Lambda implements Function2 {
    private final Class<?> type;

    public KeyOnlyFactory(Class<?> type) {
        super(2);
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return type.getSimpleName();
            }
        });
    }
}
