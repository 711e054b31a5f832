/*
 * A value key that pairs a package name with a user serial number, so the same package under
 * different users gives separate keys in maps and sets.
 */
package app.di;

/** A package under one user (by the user's serial number). */
public final class PackageUserKey {
    public final String packageName;
    public final long userSerial;

    public PackageUserKey(String packageName, long userSerial) {
        this.packageName = packageName;
        this.userSerial = userSerial;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageUserKey && ((PackageUserKey) o).packageName.equals(packageName)
                && ((PackageUserKey) o).userSerial == userSerial;
    }

    @Override
    public int hashCode() {
        // Combines both fields, so keys that are equal hash alike. A null packageName throws here
        // and in equals.
        return packageName.hashCode() * 31 + Long.hashCode(userSerial);
    }
}
