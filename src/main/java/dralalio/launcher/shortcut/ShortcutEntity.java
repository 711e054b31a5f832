package dralalio.launcher.shortcut;

import app.di.ShortcutEntry;

/** A Shortcut row not yet in the table; inserting it gives it its id. */
public class ShortcutEntity extends ShortcutEntry {
}
