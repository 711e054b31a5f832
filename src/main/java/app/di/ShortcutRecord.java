package app.di;

/** A Shortcut row read from the table; the editor writes it back by id. */
public class ShortcutRecord extends ShortcutEntry {
}
