package app.di;

/**
 * A handle on a session: the instance registry and its holder.
 */
public final class SessionHandle {
    public final InstanceRegistry instanceRegistry;
    public final RegistryHolder registryHolder;

    public SessionHandle(InstanceRegistry instanceRegistry, RegistryHolder registryHolder) {
        this.instanceRegistry = instanceRegistry;
        this.registryHolder = registryHolder;
    }
}
