package app.di;

/**
 * Binds the scheduler to the launcher configuration (SchedulerBindingFactory builds it; nothing calls it yet).
 */
public final class SchedulerBinding {
    public final LauncherConfig launcherConfig;

    public SchedulerBinding(LauncherConfig launcherConfig) {
        this.launcherConfig = launcherConfig;
    }
}
