package app.di;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;

/**
 * CoroutineContext element that receives throwables. HandlerKey.instance is the single key used to look it
 * up.
 */
public interface ExceptionHandler extends CoroutineContext.Element {
    void handleException(CoroutineContext context, Throwable throwable)
    throws IllegalAccessException, InvocationTargetException;

    final static class HandlerKey
        implements CoroutineContext.Key<
            ExceptionHandler> {
        public static final HandlerKey instance =
            new HandlerKey();
		
    }
}
