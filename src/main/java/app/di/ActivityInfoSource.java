package app.di;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

/** The device's user profiles, by handle and by serial number. */
public class ActivityInfoSource {
    public final UserManager userManager;

    public ActivityInfoSource(Context context) {
        this.userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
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
}
