package app.di;

public final class SingleDependencyFactory extends Lambda implements BinaryFunction {
   public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

   public SingleDependencyFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ComponentScope $this$factory = (ComponentScope) receiver;
      // A single DefaultHolder lookup by type; parameters is ignored, so every call uses the same
      // key.
      return new SingleDependencyProduct((DefaultHolder)$this$factory.get(Reflection.getOrCreateKotlinClass(DefaultHolder.class), null, null));
   }
}
