package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;

/** Intent and error helpers shared by the launcher's actions. */
public final class ActionUtils {
    private ActionUtils() {
    }

    /** Readies an intent to start from a non-activity context; bit 1 of defaults leaves the task alone. */
    public static Intent prepareIntent(Intent intent, boolean clearTask, int defaults) {
        if ((defaults & 1) != 0) {
            clearTask = false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /** Logs an error that the user need not see; bit 1 of defaults drops the message. */
    public static void reportError(Throwable error, String message, int defaults) {
        if ((defaults & 1) != 0) {
            message = null;
        }
        Log.e("Launcher", message != null ? message : String.valueOf(error.getMessage()), error);
    }

    /** Opens url in the user's browser; without one, says the app is not available. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, dralalio.launcher.R.string.error_app_not_available, context, Toast.LENGTH_SHORT);
        }
    }

    /** A scope on the main thread for owner's lifetime: cancelled when it is destroyed. */
    public static CoroutineScope getScope(LifecycleOwner owner) {
        return LifecycleExtensions.INSTANCE.lifecycleScope(owner);
    }
}
