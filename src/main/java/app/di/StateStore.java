package app.di;

/** The launcher's saved state that removing uninstalled apps updates (no members called yet). */
public class StateStore {
}
