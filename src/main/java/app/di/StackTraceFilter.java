package app.di;

/** Shortens a stack trace before it is reported. */
public interface StackTraceFilter {
    StackTraceElement[] collapse(StackTraceElement[] stackTrace);
}
