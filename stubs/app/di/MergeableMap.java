package app.di;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for protobuf-lite's map field, in the shape that MapUtilsKt (a copied library
 * internal) uses: an ordered map that can be frozen.
 */
public class MergeableMap<K, V> extends LinkedHashMap<K, V> {
    public boolean mutable = true;

    public MergeableMap() {
    }

    public MergeableMap(Map<K, V> map) {
        super(map);
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
