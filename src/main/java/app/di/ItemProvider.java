package app.di;

/** Supplies launcher items to the options sheet (held, no members called yet). */
public class ItemProvider {
}
