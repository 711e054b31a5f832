package app.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

/** The device's user profiles, by handle and by serial number, and the installed packages. */
public class UserProfiles {
    public final UserManager userManager;
    public final Context context;

    public UserProfiles(Context context) {
        this.userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        this.context = context;
    }

    public UserHandle userHandleFor(long serialNumber) {
        UserHandle user = this.userManager.getUserForSerialNumber(serialNumber);
        return user != null ? user : myUserHandle();
    }

    public UserHandle myUserHandle() {
        return Process.myUserHandle();
    }

    /** True for this app's own profile, whose icons carry no profile badge. */
    public boolean isUserAvailable(UserHandle userHandle) {
        return myUserHandle().equals(userHandle);
    }

    /** The serial number of user, as the database stores users. */
    public long getSerialNumber(UserHandle user) {
        return userManager.getSerialNumberForUser(user);
    }

    /** The serial number of this app's profile, as the database stores users. */
    public long getCurrentUserId() {
        return userManager.getSerialNumberForUser(myUserHandle());
    }

    /** True while packageName is installed. */
    public boolean isResolvable(String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
