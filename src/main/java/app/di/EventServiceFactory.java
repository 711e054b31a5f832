package app.di;

public final class EventServiceFactory extends Lambda implements BinaryFunction {
   public static final EventServiceFactory INSTANCE = new EventServiceFactory();

   public EventServiceFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ComponentScope $this$factory = (ComponentScope) receiver;
      // The four lookups run in argument order; the unused parameters argument cannot replace any
      // of them, including ActivityInfoSource.
      return new EventServiceProduct((EventDispatcherConfig)$this$factory.get(Reflection.getOrCreateKotlinClass(EventDispatcherConfig.class), null, null), (EventListenerProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(EventListenerProvider.class), null, null), (ActivityInfoSource)$this$factory.get(Reflection.getOrCreateKotlinClass(ActivityInfoSource.class), null, null), (EventQueueProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(EventQueueProvider.class), null, null));
   }
}
