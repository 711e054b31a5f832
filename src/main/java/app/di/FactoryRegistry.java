package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/** Binding module built from {@link ServiceBindings}. */
public final class FactoryRegistry {
  /**
   * Created once when this class initializes, and every reader shares the same binding.
   */
  public static final Module binding = ModuleDSLKt.module(false, ServiceBindings.INSTANCE);
}
