package app.di;

/** Holds the timer the badge counter schedules its refreshes on; resolved only by type, no members are called. */
public interface TimerHolder {
}
