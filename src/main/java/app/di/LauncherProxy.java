package app.di;

/** Stands for the launcher's configuration to the services that are handed the proxy (ProxyFactory builds it). */
public final class LauncherProxy {
    public final LauncherConfig launcherConfig;

    public LauncherProxy(LauncherConfig launcherConfig) {
        this.launcherConfig = launcherConfig;
    }
}
