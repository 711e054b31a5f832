/*
 * Reads a notification's extras once, at construction, into the texts a row shows. title may be
 * null, text falls back to empty, and appName comes from the package manager. The subtext is kept
 * as a lambda, so a relative time is worked out against the current clock on each call rather than
 * fixed at construction.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;

/** The texts of a notification row: title, text, app name, and the subtext (its own or the time). */
public final class ViewData {
    public final CharSequence title;
    public final CharSequence text;
    public final CharSequence appName;
    public final TextSource subtextSource;
    public CharSequence lastSubtext;
    public String subtextLabel;

    public ViewData(NotificationItem item) {
        Bundle extras = item.extras;
        this.title = extras.getCharSequence("android.title");
        CharSequence text = extras.getCharSequence("android.text");
        this.text = text != null ? text : "";
        this.appName = appName(item.context, item.packageName());
        CharSequence subText = extras.getCharSequence("android.subText");
        long when = item.notification.when;
        if (subText != null) {
            this.subtextSource = () -> subText;
        } else if (when != 0 && extras.getBoolean("android.showWhen", true)) {
            this.subtextSource = () -> DateUtils.getRelativeTimeSpanString(when, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        } else {
            this.subtextSource = null;
        }
    }

    private static CharSequence appName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find shows its package name instead of a label.
            return packageName;
        }
    }

    @Override
    public String toString() {
        return appName + ": " + title + " / " + text;
    }
}
