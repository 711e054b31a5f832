package app.di;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

/** Small helpers for intents and widgets. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Whether the widget has a configuration screen the user may open again. */
    public static boolean isReconfigurable(AppWidgetProviderInfo info) {
        return info.configure != null
                && (info.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) != 0;
    }

    /** Flags for starting an activity from the launcher: a new task (unless inSameTask). */
    public static Intent addLaunchFlags(Intent intent, boolean inSameTask, int defaults) {
        if (!inSameTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
