package app.di;

/**
 * Supplies the Context2 that DefaultLauncherPrompt passes when launching its monitor job.
 */
public interface ApiClient {
    Context2 getStore();
}
