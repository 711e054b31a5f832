package app.di;

/** The clock that launcher services read the current time from; resolved only by type, no members are called. */
public interface TimeSource {
}
