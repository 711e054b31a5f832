/*
 * Flow operator over an upstream flow, built on the kotlinx channel flow base class. Subclasses
 * implement collectTo for a plain collector, and the producer-scope overload reuses it through a
 * SendingCollector. collect uses the base channel path unless capacity is -3. At -3 it calls
 * collectTo in place when the merged context equals the caller's, uses the base path if the
 * interceptor would change, and otherwise runs undispatched in the merged context.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SendingCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ChannelFlow <S, T> extends kotlinx.coroutines.flow.internal.ChannelFlow<T> {

   /**
    * Upstream flow, kept as Flow<S> through an unchecked cast from the wildcard parameter and
    * printed by toString.
    */
   public final Flow<S> flow;

   public ChannelFlow(Flow<? extends S> flow, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow) {
      super(coroutineContext, capacity, onBufferOverflow);
      this.flow = (Flow<S>) flow;
   }

   /**
    * Shared emitting routine, reached both from the channel path below and directly from collect.
    */
   public abstract Object collectTo(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);

   @Override
   public Object collectTo(kotlinx.coroutines.channels.ProducerScope<? super T> scope, Continuation<? super Unit> continuation) {
      Object result;
      result = collectTo(new SendingCollector<>(scope), continuation);
      // Any non-suspended result is replaced by Unit, so callers see only the suspension marker or
      // Unit.
      if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
         result = Unit.INSTANCE;
      }
      return result;
   }

   @Override
   public String toString() {
      return this.flow + " -> " + super.toString();
   }

   @Override
   public Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object unit = Unit.INSTANCE;
      // Only capacity -3 makes this sum zero; with capacity 0 the sum is 3, so collection goes
      // through the base class.
      if (this.capacity + 3 != 0) {
         return super.collect(flowCollector, continuation) == suspended ? suspended : unit;
      } else {
         CoroutineContext context = continuation.getContext();
         CoroutineContext plus = context.plus(this.context);
         // Equal contexts mean this flow's context adds nothing, so collectTo runs in the caller's
         // coroutine with no switch.
         if (Intrinsics.areEqual(plus, context)) {
            return this.collectTo(flowCollector, continuation) == suspended ? suspended : unit;
         }
         // A differing ContinuationInterceptor element cannot be merged here, so the base path handles
         // it.
         if (!Intrinsics.areEqual(plus.get(ContinuationInterceptor.Key), context.get(ContinuationInterceptor.Key))) {
            return super.collect(flowCollector, continuation) == suspended ? suspended : unit;
         } else {
            // collectors that are not already wrapped get bound to the caller's context
            FlowCollector safeCollector = !(flowCollector instanceof SendingCollector) ? new SafeCollector<>(flowCollector, continuation.getContext()) : flowCollector;
            ProducerScope producerScope = new ProducerScope((ChannelFlow<Object, Object>) this, null);
            // Runs in the merged context without redispatch, passing its thread-context elements,
            // since only non-interceptor elements differ here.
            return ChannelFlowKt.withContextUndispatched(plus, safeCollector, ThreadContextKt.threadContextElements(plus), producerScope, continuation) == suspended ? suspended : unit;
         }
      }
   }
}
