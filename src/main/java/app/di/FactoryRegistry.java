package app.di;

/** Binding module built from {@link ServiceBindings}. */
public final class FactoryRegistry {
  /**
   * Created once when this class initializes, and every reader shares the same binding.
   */
  public static final BindingFactory binding = BindingFactories.create(false, ServiceBindings.instance, 1);
}
