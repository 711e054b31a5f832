package app.di;

import android.util.Log;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Logs a caught error; mask bit 1 means no message was given. */
    public static void logError$default(Throwable error, String message, int mask) {
        Log.e("Launcher", (mask & 1) != 0 ? String.valueOf(error.getMessage()) : message, error);
    }
}
