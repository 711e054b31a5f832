/*
 * Three-argument coroutine lambda that asks Refresher to refresh a weakly held view, passing false
 * plus the captured force flag. Both invoke and invokeSuspend call refresh straight away with the
 * captured values and return Unit, ignoring the scope and view arguments.
 */
package app.di;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class RefreshViewLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Refresher refresher;
    /**
     * Held weakly so the lambda does not keep the view alive; refresh receives the reference
     * itself.
     */
    public final WeakReference<RequestingActivity> viewRef;
    public final boolean force;

    public RefreshViewLambda(Refresher refresher, WeakReference<RequestingActivity> viewRef, boolean force,
            Continuation<? super RefreshViewLambda> completion) {
        // Arity 3 matches the Function3 interface.
        super(3, (Continuation) completion);
        this.refresher = refresher;
        this.viewRef = viewRef;
        this.force = force;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumed result before any refresh runs.
        ResultKt.throwOnFailure(result);
        Refresher.refresh(this.refresher, this.viewRef, false, this.force);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(final Object scope, final Object view, final Object completion) {
        new RefreshViewLambda(this.refresher, this.viewRef, this.force, (Continuation) completion);
        Unit done = Unit.INSTANCE;
        ResultKt.throwOnFailure(done);
        Refresher.refresh(this.refresher, this.viewRef, false, this.force);
        return done;
    }
}
