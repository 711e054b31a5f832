package app.di;

import java.lang.reflect.InvocationTargetException;

/**
 * Context2 element that receives throwables. HandlerKey.instance is the single key used to look it
 * up.
 */
public interface ExceptionHandler extends Context2.Key {
    void handleException(Context2 context2, Throwable throwable)
    throws IllegalAccessException, InvocationTargetException;

    final static class HandlerKey
        implements Context2.ElementKey<
            ExceptionHandler> {
        public static final HandlerKey instance =
            new HandlerKey();
		
    }
}
