/*
 * Static map helper: mergeMaps copies the entries of a source MergeableMap into a target, first
 * copying the target when it is not marked mutable, and returns whichever map received the
 * entries.
 */
package app.di;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtilsKt {
    public static final Object mergeMaps(Object target, Object source) {
        MergeableMap result = (MergeableMap) target;
        LinkedHashMap other = (MergeableMap) source;
        // An empty source returns the target instance unchanged, even when it is not mutable.
        if (!other.isEmpty()) {
            // A map that may not be changed in place is copied first.
            if (!result.mutable) {
                // An empty target is replaced by a fresh map instead of being copied.
                if (result.isEmpty()) {
                    result = new MergeableMap();
                } else {
                    result = new MergeableMap(result);
                }
            }
            result.checkMutable();
            if (!other.isEmpty()) {
                // putAll lets source values win on duplicate keys: target {a=1} with source {a=2,
                // b=3} gives {a=2, b=3}, and a keeps its first position.
                result.putAll(other);
            }
        }
        return result;
    }

    public static final int consumeFirst(int number, Object map, Object entrySpec) {
        MergeableMap entries = (MergeableMap) map;
        EntrySpec spec = (EntrySpec) entrySpec;
        if (!entries.isEmpty()) {
            Iterator iterator = entries.entrySet().iterator();

            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
        return 0;
    }
}
