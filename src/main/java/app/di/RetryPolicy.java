package app.di;

/** How the ItemScreenDependencies retries a failed sync (only resolved by key). */
public interface RetryPolicy {
}
