package app.di;

/** A source the badge counter counts from; resolved only by type, no members are called. */
public interface CounterDependency {
}
