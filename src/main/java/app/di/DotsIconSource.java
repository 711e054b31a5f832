/*
 * Marks the dots placeholder icon as an IconSource built from a key, package and class name.
 */
package app.di;

/** The "~dots~" placeholder icon. */
public final class DotsIconSource extends IconSource {
    public DotsIconSource(String packageName, String key, String className) {
        super(key, packageName, className);
    }
}
