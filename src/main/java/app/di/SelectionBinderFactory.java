package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SelectionBinderFactory extends Lambda implements Function2 {
  public static final SelectionBinderFactory INSTANCE = new SelectionBinderFactory();

  public SelectionBinderFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (Scope) c;
    // The four lookups run left to right in constructor order before SelectionBinder is created.
    return new SelectionBinder(
               (ScreenState) container.get(Reflection.getOrCreateKotlinClass(ScreenState.class), null, null),
                (HomeScreenHolder.HomeScreenModule) container.get(Reflection.getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null, null),
                (IconResolver) container.get(Reflection.getOrCreateKotlinClass(IconResolver.class), null, null),
                (IconPackPrefs) container.get(Reflection.getOrCreateKotlinClass(IconPackPrefs.class), null, null));
  }
}
