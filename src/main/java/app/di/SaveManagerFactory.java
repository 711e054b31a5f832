package app.di;

import android.content.Context;

/**
 * Builds an ActivityTracker from six dependencies taken from the resolver.
 */
public final class SaveManagerFactory extends BaseFactory implements BinaryFunction {

    public static final SaveManagerFactory INSTANCE = new SaveManagerFactory();

    public SaveManagerFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Java evaluates arguments left to right, so the dependencies resolve in constructor
        // order; containerParams is unused and each call makes a new tracker.
        return new ActivityTracker((ActivityInfoSource) ((ComponentResolver) componentResolver).resolve(TypeKey.of(ActivityInfoSource.class), null, null), (Context) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Context.class), null, null), (StoreProvider) ((ComponentResolver) componentResolver).resolve(TypeKey.of(StoreProvider.class), null, null), (Options) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Options.class), null, null), (Scheduler) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Scheduler.class), null, null), (Notifier) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Notifier.class), null, null));
    }
}
