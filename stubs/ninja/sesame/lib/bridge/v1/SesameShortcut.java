// Stands in for ninja.sesame.lib.bridge.v1.SesameShortcut of the companion app's bridge library
// (no registry serves it); written from the launcher's calls.
package ninja.sesame.lib.bridge.v1;

import java.util.List;

/** A shortcut the companion app publishes: an app or a deep link into one. */
public final class SesameShortcut {
    public final String id;
    public final String label;
    /** The flattened component of the app it belongs to; null when unknown. */
    public final String componentName;
    public final List<ShortcutAction> actions;

    public SesameShortcut(String id, String label, String componentName, List<ShortcutAction> actions) {
        this.id = id;
        this.label = label;
        this.componentName = componentName;
        this.actions = actions;
    }
}
