package app.di;

/** How the SyncWorker retries a failed sync (only resolved by key). */
public interface RetryPolicy {
}
