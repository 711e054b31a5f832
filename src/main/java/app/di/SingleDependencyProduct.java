package app.di;

/**
 * What BindingRegistry's ItemScreenDependencies is given over the DefaultHolder (SingleDependencyProductFactory builds it).
 */
public final class SingleDependencyProduct {
    public final DefaultHolder holder;

    public SingleDependencyProduct(DefaultHolder holder) {
        this.holder = holder;
    }
}
