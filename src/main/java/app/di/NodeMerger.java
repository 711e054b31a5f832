package app.di;

/**
 * Folds an element into a Context2. It drops any element with the same key and keeps a Flags
 * element outermost.
 */
public final class NodeMerger extends FunctionBase
    implements BinaryFunction {
    public static final NodeMerger instance;

    public NodeMerger() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Context2 cur = (Context2) o;
        Context2.Key other = (Context2.Key) o1;
        Context2 mergedTree = other;
        // Removing the old element under this key lets other replace it.
        Context2 leftRemoved = cur.minusKey(other.getKey());
        if (leftRemoved != EmptyContext.instance) {
            int flagsId = Flags.ID;
            Flags.Key startingFlags = Flags.Key.instance;
            Flags minusKey = (Flags) leftRemoved.get(startingFlags);
            if (minusKey == null) {
                return new ContextPair(leftRemoved, other);
            }

            // Flags is taken out and appended last, so it always ends up outermost.
            leftRemoved = leftRemoved.minusKey(startingFlags);
            if (leftRemoved ==
                EmptyContext.instance) {
                // Only Flags remained besides other.
                return new ContextPair(mergedTree, minusKey);
            }

            mergedTree = new ContextPair(leftRemoved, other);
            mergedTree = new ContextPair(mergedTree, minusKey);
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
