package app.di;

import java.lang.ref.WeakReference;

/**
 * Arity 3 matches the three-argument invoke. The view is held weakly, so this block does not keep
 * the activity alive.
 */
public final class RefreshViewLambda extends SuspendBlock implements TriFunction {
    public final Refresher refresher;
    public final WeakReference<RequestingActivity> viewRef;
    public final boolean force;

    public RefreshViewLambda(Refresher refresher, WeakReference<RequestingActivity> viewRef, boolean force,
            ResultCallback<? super RefreshViewLambda> completion) {
        super(3, (ResultCallback) completion);
        this.refresher = refresher;
        this.viewRef = viewRef;
        this.force = force;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The third argument is always false; only force comes from the caller.
        Refresher.refresh(this.refresher, this.viewRef, false, this.force);
        return NoValue.INSTANCE;
    }

    @Override
    public Object invoke(final Object scope, final Object view, final Object completion) {
        new RefreshViewLambda(this.refresher, this.viewRef, this.force, (ResultCallback) completion);
        NoValue done = NoValue.INSTANCE;
        ResultUtils.throwOnFailure(done);
        Refresher.refresh(this.refresher, this.viewRef, false, this.force);
        return done;
    }
}
