package dralalio.launcher.app;

import app.di.ItemEditorEntry;

/** An App row not yet in the table; inserting it gives it its id. */
public class AppEntity extends ItemEditorEntry {
}
