/*
 * Builds activity launch bundles: forView gives a clip reveal from the tapped view's bounds, and
 * forContext gives a basic bundle.
 */
package app.di;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Activity launch options: a reveal from the tapped view, or the plain default. */
public final class LaunchOptions {
    public static final LaunchOptions INSTANCE = new LaunchOptions();

    private LaunchOptions() {
    }

    public Bundle forView(View view) {
        // With no view, or with atLeastM false, the result is null, so the activity starts with no
        // options.
        if (view == null || !SdkVersion.atLeastM) {
            return null;
        }
        return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    }

    /**
     * The context is not read.
     */
    public Bundle forContext(Context context) {
        return ActivityOptions.makeBasic().toBundle();
    }
}
