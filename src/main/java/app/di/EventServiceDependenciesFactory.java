/*
 * Builds an EventServiceDependencies by resolving its four collaborators from the Koin scope given
 * as the first argument. Each is looked up by class, with no qualifier and no parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class EventServiceDependenciesFactory extends Lambda implements Function2 {
   public static final EventServiceDependenciesFactory INSTANCE = new EventServiceDependenciesFactory();

   public EventServiceDependenciesFactory() {
      // Arity 2 covers the scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The receiver is cast to Scope, so any other first argument fails with a
      // ClassCastException.
      Scope $this$factory = (Scope) receiver;
      // The four lookups run in argument order; the unused parameters argument cannot replace any
      // of them, including UserProfiles.
      return new EventServiceDependencies((IconPackRegistry)$this$factory.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null), (EventListenerProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(EventListenerProvider.class), null, null), (UserProfiles)$this$factory.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null), (EventQueueProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(EventQueueProvider.class), null, null));
   }
}
