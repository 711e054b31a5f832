package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionManagerFactory extends FunctionBase implements TwoArgFunction {
    public static final SessionManagerFactory INSTANCE;

    public SessionManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a ComponentResolver, or the cast throws ClassCastException.
        // The second argument is never read.
        ComponentResolver componentResolver = (ComponentResolver) obj;
        // Builds a new AccountService from eight resolved dependencies, passed in constructor
        // order, with null for both extra resolve arguments.
        return new AccountService((ApiClient) componentResolver.resolve(Key.of(ApiClient.class), null, null), (Context) componentResolver.resolve(Key.of(Context.class), null, null), (SharedPreferences) componentResolver.resolve(Key.of(SharedPreferences.class), null, null), (PermissionController) componentResolver.resolve(Key.of(PermissionController.class), null, null), (LayoutSpec) componentResolver.resolve(Key.of(LayoutSpec.class), null, null), (CalendarRepository) componentResolver.resolve(Key.of(CalendarRepository.class), null, null), (ProfileStore) componentResolver.resolve(Key.of(ProfileStore.class), null, null), (ApplicationConfig) componentResolver.resolve(Key.of(ApplicationConfig.class), null, null));
    }

    static {
        SessionManagerFactory sessionManagerFactory = new SessionManagerFactory();
        INSTANCE = sessionManagerFactory;
    }
}
