package app.di;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

/** Looks up launchable activities through LauncherApps. */
public class DatabaseConfig {
    public final LauncherApps launcherApps;

    public DatabaseConfig(Context context) {
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public LauncherActivityInfo findActivity(ComponentKey key) {
        for (LauncherActivityInfo info : this.launcherApps.getActivityList(key.filter.packageName, key.filter.user)) {
            if (info.getComponentName().getClassName().equals(key.className)) {
                return info;
            }
        }
        return null;
    }
}
