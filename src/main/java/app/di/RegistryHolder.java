/*
 * Carries one InstanceRegistry, which RegistryHolderFactory resolves from the Koin scope and
 * passes in.
 */
package app.di;

/**
 * Holds the instance registry.
 */
public final class RegistryHolder {
    public final InstanceRegistry instanceRegistry;

    public RegistryHolder(InstanceRegistry instanceRegistry) {
        this.instanceRegistry = instanceRegistry;
    }
}
