package app.di;

/** The background workers' pool (BindingRegistry's WorkerFactory builds it): its stream and user provider. */
public final class WorkerPool {
    public final Stream stream;
    public final UserProvider userProvider;

    public WorkerPool(Stream stream, UserProvider userProvider) {
        this.stream = stream;
        this.userProvider = userProvider;
    }
}
