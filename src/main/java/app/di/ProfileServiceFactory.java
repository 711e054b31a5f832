/*
 * Builds a ProfileService for Koin from the Context and the HomeScreenHolder.HomeScreenModule
 * bound in the calling Scope, passed in that order.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ProfileServiceFactory extends Lambda implements Function2 {
  public static final ProfileServiceFactory instance = new ProfileServiceFactory();

  public ProfileServiceFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // Each call constructs a new ProfileService; the nested HomeScreenModule type is looked up by
    // its own class with no qualifier.
    return new ProfileService(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (HomeScreenHolder.HomeScreenModule)scope.get(Reflection.getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null, null));
  }
}
