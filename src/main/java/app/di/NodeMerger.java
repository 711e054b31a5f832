package app.di;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Folds an element into a CoroutineContext. It drops any element with the same key and keeps the interceptor
 * element outermost.
 */
public final class NodeMerger extends Lambda
    implements Function2 {
    public static final NodeMerger instance;

    public NodeMerger() {
        super(2);
    }

    @Override
    public Object invoke(Object acc, Object element) {
        CoroutineContext cur = (CoroutineContext) acc;
        CoroutineContext.Element other = (CoroutineContext.Element) element;
        CoroutineContext mergedTree = other;
        // Removing the old element under this key lets other replace it.
        CoroutineContext leftRemoved = cur.minusKey(other.getKey());
        if (leftRemoved != EmptyCoroutineContext.INSTANCE) {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = leftRemoved.get(interceptorKey);
            if (interceptor == null) {
                return new CombinedContext(leftRemoved, other);
            }

            // The interceptor is taken out and appended last, so it always ends up outermost.
            leftRemoved = leftRemoved.minusKey(interceptorKey);
            if (leftRemoved ==
                EmptyCoroutineContext.INSTANCE) {
                // Only the interceptor remained besides other.
                return new CombinedContext(mergedTree, interceptor);
            }

            mergedTree = new CombinedContext(leftRemoved, other);
            mergedTree = new CombinedContext(mergedTree, interceptor);
            return mergedTree;
        }

        // Nothing else was left, so other alone is the result.
        return mergedTree;
    }

    static {
        instance = new NodeMerger();
    }

}
