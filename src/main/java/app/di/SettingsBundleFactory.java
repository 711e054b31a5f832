package app.di;

/** Creates a LauncherModule from components resolved in the given scope. */
public final class SettingsBundleFactory extends FactoryBase implements BinaryFunction {
    /**
     * Stateless shared instance.
     */
    public static final SettingsBundleFactory instance = new SettingsBundleFactory();

    public SettingsBundleFactory() {
        super(2);
    }

    /**
     * Nested types such as FeedItemBase.Payload are looked up by the nested class itself, not by
     * their enclosing class.
     */
    @Override
    public Object apply(Object scope, Object paramsObj) {
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // Seventeen lookups run left to right in LauncherModule's parameter order. Each line's
        // cast must match the parameter at its position, so a misplaced line fails to compile.
        return new LauncherModule(
            (ApplicationConfig) r.get(TypeKey.of(ApplicationConfig.class), null, null),
            (GridMetrics) r.get(TypeKey.of(GridMetrics.class), null, null),
            (Codec) r.get(TypeKey.of(Codec.class), null, null),
            (Connection) r.get(TypeKey.of(Connection.class), null, null),
            (SearchIndex) r.get(TypeKey.of(SearchIndex.class), null, null),
            (AgendaScreen) r.get(TypeKey.of(AgendaScreen.class), null, null),
            (LayoutSpec) r.get(TypeKey.of(LayoutSpec.class), null, null),
            (HostRegistry) r.get(TypeKey.of(HostRegistry.class), null, null),
            (RegistryHolder) r.get(TypeKey.of(RegistryHolder.class), null, null),
            (IconCache) r.get(TypeKey.of(IconCache.class), null, null),
            (PageIndicator) r.get(TypeKey.of(PageIndicator.class), null, null),
            (GestureHandler) r.get(TypeKey.of(GestureHandler.class), null, null),
            (FeedItemBase.Payload) r.get(TypeKey.of(FeedItemBase.Payload.class), null, null),
            (EventQueueProvider) r.get(TypeKey.of(EventQueueProvider.class), null, null),
            (DragState) r.get(TypeKey.of(DragState.class), null, null),
            (PreferencesServiceProduct) r.get(TypeKey.of(PreferencesServiceProduct.class), null, null),
            (BadgeCounter) r.get(TypeKey.of(BadgeCounter.class), null, null)
        );
    }
}
