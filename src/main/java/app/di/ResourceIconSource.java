package app.di;

import android.graphics.drawable.Drawable;

/** A drawable named resourceName in the icon pack whose package is the key. */
public class ResourceIconSource extends IconSource {
    public final String resourceName;

    public ResourceIconSource(String key, String resourceName, String packageName, String className) {
        super(key, packageName, className);
        this.resourceName = resourceName;
    }

    public Drawable loadDrawable(IconPackRegistry iconPacks) {
        return iconPacks.loadPackDrawable(this.key, this.resourceName);
    }
}
