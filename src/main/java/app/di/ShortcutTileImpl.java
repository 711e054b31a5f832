/*
 * Wraps a platform ShortcutInfo for pinning, together with the user profiles and launchable
 * activities it was built with; the info is fixed at construction.
 */
package app.di;

import android.content.pm.ShortcutInfo;

/** A companion-app shortcut in the platform's form, for pinning. */
public final class ShortcutTileImpl implements ShortcutTile {
    public final UserProfiles appResolver;
    public final LaunchableActivities databaseConfig;
    public final ShortcutInfo info;

    public ShortcutTileImpl(UserProfiles appResolver, LaunchableActivities databaseConfig, ShortcutInfo info) {
        this.appResolver = appResolver;
        this.databaseConfig = databaseConfig;
        this.info = info;
    }

    @Override
    public ShortcutInfo getInfo() {
        // Returns the same instance on each call, not a copy.
        return info;
    }
}
