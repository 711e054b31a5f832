package app.di;

import android.content.Context;

/** The notification settings the pop-up rows act under; gives the app context their actions run in. */
public class Settings {
    public final Context context;

    public Settings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
