package app.di;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** The rendered icons, by activity and user, kept until the cache is cleared. */
public class IconStore {
    private final Map<String, Bitmap> icons = new HashMap<>();

    public synchronized Bitmap get(String key) {
        return this.icons.get(key);
    }

    public synchronized void put(String key, Bitmap icon) {
        this.icons.put(key, icon);
    }

    public synchronized int size() {
        return this.icons.size();
    }

    public synchronized void clear() {
        this.icons.clear();
    }
}
