// Stands in for ninja.sesame.lib.bridge.v1.ShortcutAction of the companion app's bridge library
// (no registry serves it); written from the launcher's calls.
package ninja.sesame.lib.bridge.v1;

import android.content.Intent;

/** What a shortcut does: the intent it starts. */
public final class ShortcutAction {
    public final Intent intent;

    public ShortcutAction(Intent intent) {
        this.intent = intent;
    }
}
