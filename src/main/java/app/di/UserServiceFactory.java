package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class UserServiceFactory extends Lambda implements Function2 {
  public static final UserServiceFactory INSTANCE = new UserServiceFactory();

  public UserServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (Scope) c;
    // The six lookups follow the order of the UserService constructor parameters. If the resolved
    // object does not match its cast, a ClassCastException is thrown before UserService is built.
    return new UserService(
               (HomeScreenHolder.HomeScreenModule) container.get(
                    Reflection.getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null, null),
                (ViewConfig) container.get(Reflection.getOrCreateKotlinClass(ViewConfig.class), null, null),
                (LayoutSpec) container.get(Reflection.getOrCreateKotlinClass(LayoutSpec.class), null, null),
                (HomeListController) container.get(Reflection.getOrCreateKotlinClass(HomeListController.class), null, null),
                (ChildClickListener) container.get(Reflection.getOrCreateKotlinClass(ChildClickListener.class), null, null),
                (AnalyticsProvider) container.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null));
  }
}
