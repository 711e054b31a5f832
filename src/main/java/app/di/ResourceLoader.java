package app.di;

/** Loads the resources badges are drawn with; resolved only by type, no members are called. */
public interface ResourceLoader {
}
