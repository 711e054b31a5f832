package app.di;

/** The launcher's item cache, as the category and options screens hold it (no members are called yet). */
public class ItemCache {
}
