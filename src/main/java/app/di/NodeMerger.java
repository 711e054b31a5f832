package app.di;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Folds an element into a Context2. It drops any element with the same key and keeps a Flags
 * element outermost.
 */
public final class NodeMerger extends Lambda
    implements Function2 {
    public static final NodeMerger instance;

    public NodeMerger() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineContext cur = (CoroutineContext) o;
        CoroutineContext.Element other = (CoroutineContext.Element) o1;
        CoroutineContext mergedTree = other;
        // Removing the old element under this key lets other replace it.
        CoroutineContext leftRemoved = cur.minusKey(other.getKey());
        if (leftRemoved != EmptyCoroutineContext.INSTANCE) {
            CoroutineContext.Key flagsId = ContinuationInterceptor.Key;
            ContinuationInterceptor.Key startingFlags = ContinuationInterceptor.Key;
            ContinuationInterceptor minusKey = (ContinuationInterceptor) leftRemoved.get(startingFlags);
            if (minusKey == null) {
                return new CombinedContext(leftRemoved, other);
            }

            // Flags is taken out and appended last, so it always ends up outermost.
            leftRemoved = leftRemoved.minusKey(startingFlags);
            if (leftRemoved ==
                EmptyCoroutineContext.INSTANCE) {
                // Only Flags remained besides other.
                return new CombinedContext(mergedTree, minusKey);
            }

            mergedTree = new CombinedContext(leftRemoved, other);
            mergedTree = new CombinedContext(mergedTree, minusKey);
            return mergedTree;
        }

        // Nothing else was left, so other alone is the result.
        return mergedTree;
    }

    static {
        NodeMerger merger = new NodeMerger();
        instance = merger;
    }

}
