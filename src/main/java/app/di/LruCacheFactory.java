package app.di;

import android.util.LruCache;

public final class LruCacheFactory extends FunctionBase implements Function0Type {

    public static final LruCacheFactory INSTANCE = new LruCacheFactory();

    public LruCacheFactory() {
        super(0);
    }

    @Override
    public Object createCache() {
        // At most 64 items; the least recently used one is evicted first.
        return new LruCache<String, ShortcutItem>(64);
    }
}
