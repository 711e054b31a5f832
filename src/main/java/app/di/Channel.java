package app.di;

import android.os.UserHandle;

/** The app and profile whose pop-up shows a set of notification rows. */
public final class Channel {
    public final String packageName;
    public final UserHandle user;

    public Channel(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    public UserHandle userHandle() {
        return user;
    }
}
