package app.di;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message to the user. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, int textRes, Context themed, int duration) {
        Toast.makeText(themed != null ? themed : context, textRes, duration).show();
    }
}
