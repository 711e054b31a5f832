package app.di;

import android.os.UserHandle;

/** An app package of one user profile. */
public final class ItemFilter {
    public final String packageName;
    public final UserHandle user;

    public ItemFilter(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }
}
