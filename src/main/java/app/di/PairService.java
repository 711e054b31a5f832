package app.di;

/**
 * Pairs the home lifecycle's events with the launcher configuration.
 */
public final class PairService {
    public final Timer timer;
    public final LauncherConfig launcherConfig;

    public PairService(Timer timer, LauncherConfig launcherConfig) {
        this.timer = timer;
        this.launcherConfig = launcherConfig;
    }
}
