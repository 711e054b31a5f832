package app.di;

/** Renders the launcher's icons; IconCache implements it (its methods belong to the icons). */
public interface IconProvider {
}
