package app.di;

/** Finds the icon a selected item shows; resolved only by type for the selection binder, no members are called. */
public interface IconResolver {
}
