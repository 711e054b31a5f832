package app.di;

import kotlin.coroutines.CoroutineContext;

/**
 * Supplies the CoroutineContext that DefaultLauncherPrompt passes when launching its monitor job.
 */
public interface ApiClient {
    CoroutineContext getStore();
}
