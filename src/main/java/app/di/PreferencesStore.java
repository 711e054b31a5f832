/*
 * Declares the calls that screens make into the companion search integration. These cover running
 * searches, and listing, running and converting its shortcuts into the launcher's ShortcutItem and
 * ShortcutTile. They also cover checking whether the integration is active or system-integrated,
 * and watching or changing whether it is enabled.
 */
package app.di;

import android.content.ComponentName;
import android.content.Intent;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;
import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.SuggestOnComplete;

/** The companion search app's integration as the launcher's screens use it (SesameIntegrationController). */
public interface PreferencesStore {
    void launchIntent(Intent intent);

    List<ShortcutItem> getComponentShortcuts(ComponentName componentName);

    List<SesameShortcut> getRecentAppShortcuts();

    /**
     * Of the two searches, only this one takes a SuggestOnComplete listener; quickSearch returns
     * its SearchResults without one.
     */
    SearchResults search(String query, SuggestOnComplete listener);

    SearchResults quickSearch(String query);

    void runShortcut(SesameShortcut shortcut);

    Intent createAppConfigIntent(ItemFilter filter);

    List<ShortcutItem> getShortcuts();

    boolean isIntegrationActive();

    ShortcutItem toShortcutItem(SesameShortcut shortcut);

    SharedFlow<Boolean> getEnabledFlow();

    boolean isSystemIntegrated();

    List<Integer> getRecentAppIds();

    boolean updateEnabled(boolean enabled, Callback callback);

    ShortcutTile createShortcutTile(LaunchableActivities databaseConfig, SesameShortcut shortcut);
}
