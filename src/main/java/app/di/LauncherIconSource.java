/*
 * Identifies an icon by its package and activity class names alone.
 */
package app.di;

/** The activity's own icon. */
public final class LauncherIconSource extends IconSource {
    public LauncherIconSource(String packageName, String className) {
        super("", packageName, className);
    }
}
