package app.di;

import android.content.Context;

public final class LargeServiceFactory extends BaseFactory<BadgeCounter> implements Factory0 {
  public static final LargeServiceFactory INSTANCE = new LargeServiceFactory();

  public LargeServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // c and p are cast unchecked. A wrong container type throws ClassCastException before any of
    // the twelve lookups.
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Twelve lookups run left to right in BadgeCounter's parameter order. One that throws skips
    // the rest, and no BadgeCounter is built. A null result passes through its cast.
    return new BadgeCounter(
               (SettingsRepository) container.resolve(Keys.keyOf(SettingsRepository.class), null, null),
                (PrefsHolder) container.resolve(Keys.keyOf(PrefsHolder.class), null, null),
                (Context) container.resolve(Keys.keyOf(Context.class), null, null),
                (CommandStore) container.resolve(Keys.keyOf(CommandStore.class), null, null),
                (ApplicationConfig) container.resolve(Keys.keyOf(ApplicationConfig.class), null, null),
                (CounterDependency) container.resolve(Keys.keyOf(CounterDependency.class), null, null),
                (PermissionController) container.resolve(Keys.keyOf(PermissionController.class), null, null),
                (Codec) container.resolve(Keys.keyOf(Codec.class), null, null),
                (TimerHolder) container.resolve(Keys.keyOf(TimerHolder.class), null, null),
                (OnboardingManager) container.resolve(Keys.keyOf(OnboardingManager.class), null, null),
                (FeatureFlags) container.resolve(Keys.keyOf(FeatureFlags.class), null, null),
                (ResourceLoader) container.resolve(Keys.keyOf(ResourceLoader.class), null, null));
  }
}
