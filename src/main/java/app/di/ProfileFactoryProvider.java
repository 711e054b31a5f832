package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProfileFactoryProvider extends Lambda implements Function2 {
  public static final ProfileFactoryProvider INSTANCE = new ProfileFactoryProvider();

  public ProfileFactoryProvider() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (Scope) c;
    // The nested class itself is the lookup key, with no qualifier.
    return new ProfileFactory(
               (ActivityHolder.LauncherActivity) container.get(Reflection.getOrCreateKotlinClass(ActivityHolder.LauncherActivity.class), null, null));
  }
}
