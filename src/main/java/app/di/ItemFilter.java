package app.di;

import android.os.UserHandle;

import java.util.Objects;

/** An app in one user profile: the key that groups an app's items (and its notifications). */
public final class ItemFilter {
    public final String packageName;
    public final UserHandle user;

    public ItemFilter(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    /** True for an item of this package and user. */
    public boolean matches(ActivityHolder item) {
        return packageName.equals(item.key.packageName) && user.equals(item.key.user);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemFilter)) {
            return false;
        }
        ItemFilter other = (ItemFilter) o;
        return packageName.equals(other.packageName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + Objects.hashCode(user);
    }
}
