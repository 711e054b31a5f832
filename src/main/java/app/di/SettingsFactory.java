package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsFactory extends FunctionBase implements TwoArgFunction {
    public static final SettingsFactory INSTANCE;

    public SettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // If the first argument is not a ComponentResolver, the cast throws ClassCastException
        // before any dependency is resolved.
        ComponentResolver componentResolver = (ComponentResolver) obj;
        // Resolves ten dependencies left to right, including Android's Context and
        // SharedPreferences, and passes them in SettingsController's constructor order.
        // AppEventBus is resolved last.
        return new SettingsController((SharedPreferences) componentResolver.resolve(Key.of(SharedPreferences.class), null, null), (ApiClient) componentResolver.resolve(Key.of(ApiClient.class), null, null), (TokenService) componentResolver.resolve(Key.of(TokenService.class), null, null), (ActivityInfoSource) componentResolver.resolve(Key.of(ActivityInfoSource.class), null, null), (LayoutSpec) componentResolver.resolve(Key.of(LayoutSpec.class), null, null), (ContextualProfileDao) componentResolver.resolve(Key.of(ContextualProfileDao.class), null, null), (ProfileStore) componentResolver.resolve(Key.of(ProfileStore.class), null, null), (CommandStore) componentResolver.resolve(Key.of(CommandStore.class), null, null), (Context) componentResolver.resolve(Key.of(Context.class), null, null), (AppEventBus) componentResolver.resolve(Key.of(AppEventBus.class), null, null));
    }

    static {
        SettingsFactory settingsFactory = new SettingsFactory();
        INSTANCE = settingsFactory;
    }
}
