/*
 * Supplies, as a zero-argument Kotlin function, a new LruCache from string keys to ShortcutItem
 * values holding at most 64 entries.
 */
package app.di;

import android.util.LruCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LruCacheFactory extends Lambda implements Function0 {

    public static final LruCacheFactory INSTANCE = new LruCacheFactory();

    public LruCacheFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LruCache<String, ShortcutItem>(64);
    }
}
