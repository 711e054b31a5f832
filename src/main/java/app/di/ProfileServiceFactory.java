package app.di;

import android.content.Context;

/**
 * Produces a ProfileService from the Context and the HomeScreenHolder.HomeScreenModule binding.
 */
public final class ProfileServiceFactory extends AbstractFunction implements BinaryFunction {
  public static final ProfileServiceFactory instance = new ProfileServiceFactory();

  public ProfileServiceFactory() {
    // The 2 matches the two arguments invoke takes.
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    return new ProfileService(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (HomeScreenHolder.HomeScreenModule)scope.get(Keys.of(HomeScreenHolder.HomeScreenModule.class), null, null));
  }
}
