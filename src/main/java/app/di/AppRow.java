package app.di;

/** An App row read from the table; the editor writes it back by id. */
public class AppRow extends ItemEditorEntry {
}
