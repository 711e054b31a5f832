package app.di;

import android.content.Context;
import android.content.Intent;

/** The notification settings the pop-up rows act under; gives the app context their actions run in. */
public class Settings {
    public final Context context;

    public Settings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens the system's notification-access settings, where the user lets the launcher read notifications. */
    public void flush() {
        context.startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
