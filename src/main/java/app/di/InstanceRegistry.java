package app.di;

/** The registry of live instances that a registry holder and a session handle keep; resolved only by type, no members are called. */
public interface InstanceRegistry {
}
