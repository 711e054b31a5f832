package app.di;

import android.content.Intent;
import android.view.View;

/** Prepares intents the launcher starts. */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** Launch flags, and the source bounds of view when there is one. */
    public static Intent prepareLaunch(Intent intent, boolean inSameTask, int defaults, View view) {
        CommonUtils.addLaunchFlags(intent, inSameTask, defaults);
        if (view != null) {
            intent.setSourceBounds(ViewInsetsUtils.screenBounds(view));
        }
        return intent;
    }
}
