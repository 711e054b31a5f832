package app.di;

import android.content.Context;

public final class BindingRegistry {

    /**
     * Final static field, assigned only in the static block at the end of the class; it is never
     * null once the class has finished initializing.
     */
    public static final BindingFactory bindings;

    public static final class RuleRegistry {
        /**
         * This is the only instance that the static block passes to bindingFactory.
         */
        public static final RuleRegistry INSTANCE = new RuleRegistry();

        /**
         * Each factory below follows one pattern. It casts its two arguments, resolves every
         * constructor dependency by class key, and returns a new instance on every call.
         */
        public static final class ProfileFactory extends FunctionBase implements BinaryFunction {
            /**
             * The factory holds no fields, so this one shared instance serves every call.
             */
            public static final ProfileFactory INSTANCE = new ProfileFactory();

            public ProfileFactory() {
                // The 2 matches the two arguments that create takes.
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                // The container must be a ComponentResolver, and the params a ContainerParams. Any
                // other type fails here with ClassCastException before any dependency is resolved.
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                return new ProfileStore(
                        (Session.Handle) c.resolve(ComponentKey.of(Session.Handle.class), null, null)
                );
            }
        }

        public static final class SyncFactory extends FunctionBase implements BinaryFunction {
            public static final SyncFactory INSTANCE = new SyncFactory();

            public SyncFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                // Java evaluates constructor arguments left to right, so the eight dependencies
                // are resolved in this order. If the container fails on one, the later ones are
                // never resolved and no SyncWorker is built. Each cast must match the type under
                // its key, or the call throws ClassCastException.
                return new SyncWorker(
                        (FeedItemBase.Payload) c.resolve(ComponentKey.of(FeedItemBase.Payload.class), null, null),
                        (Codec) c.resolve(ComponentKey.of(Codec.class), null, null),
                        (EventDispatcherConfig) c.resolve(ComponentKey.of(EventDispatcherConfig.class), null, null),
                        (NetworkMonitor) c.resolve(ComponentKey.of(NetworkMonitor.class), null, null),
                        (RetryPolicy) c.resolve(ComponentKey.of(RetryPolicy.class), null, null),
                        (SingleDependencyProduct) c.resolve(ComponentKey.of(SingleDependencyProduct.class), null, null),
                        (StoreProvider) c.resolve(ComponentKey.of(StoreProvider.class), null, null),
                        (CommandStore) c.resolve(ComponentKey.of(CommandStore.class), null, null)
                );
            }
        }

        public static final class StorageFactory extends FunctionBase implements BinaryFunction {
            public static final StorageFactory INSTANCE = new StorageFactory();

            public StorageFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                return new SessionStore(
                        (Registry.Registration) c.resolve(ComponentKey.of(Registry.Registration.class), null, null)
                );
            }
        }

        public static final class SessionFactory extends FunctionBase implements BinaryFunction {
            public static final SessionFactory INSTANCE = new SessionFactory();

            public SessionFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                // FeedItemBase.Payload is resolved under the same key that SyncFactory uses.
                return new SessionManager(
                        (FeedItemBase.Payload) c.resolve(ComponentKey.of(FeedItemBase.Payload.class), null, null),
                        (Token) c.resolve(ComponentKey.of(Token.class), null, null)
                );
            }
        }

        public static final class NetworkClientFactory extends FunctionBase implements BinaryFunction {
            public static final NetworkClientFactory INSTANCE = new NetworkClientFactory();

            public NetworkClientFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                return new NetworkClient(
                        (Context) c.resolve(ComponentKey.of(Context.class), null, null),
                        (LayoutSpec) c.resolve(ComponentKey.of(LayoutSpec.class), null, null),
                        (Cache) c.resolve(ComponentKey.of(Cache.class), null, null),
                        (ClientDependency) c.resolve(ComponentKey.of(ClientDependency.class), null, null)
                );
            }
        }

        public static final class NotificationFactory extends FunctionBase implements BinaryFunction {
            public static final NotificationFactory INSTANCE = new NotificationFactory();

            public NotificationFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                return new NotificationChannel(
                        (ChannelId) c.resolve(ComponentKey.of(ChannelId.class), null, null),
                        (Profile.PreferenceKey) c.resolve(ComponentKey.of(Profile.PreferenceKey.class), null, null)
                );
            }
        }

        public static final class WorkerFactory extends FunctionBase implements BinaryFunction {
            public static final WorkerFactory INSTANCE = new WorkerFactory();

            public WorkerFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                return new WorkerPool(
                        (Stream) c.resolve(ComponentKey.of(Stream.class), null, null),
                        (UserProvider) c.resolve(ComponentKey.of(UserProvider.class), null, null)
                );
            }
        }

        public static final class AppComponentsFactory extends FunctionBase implements BinaryFunction {
            public static final AppComponentsFactory INSTANCE = new AppComponentsFactory();

            public AppComponentsFactory() {
                super(2);
            }

            @Override
            public final Object create(Object container, Object params) {
                ComponentResolver c = (ComponentResolver) container;
                ContainerParams p = (ContainerParams) params;
                // This factory builds a PageIndicator. Context and StoreProvider are resolved
                // under the same keys that NetworkClientFactory and SyncFactory use.
                return new PageIndicator(
                        (Context) c.resolve(ComponentKey.of(Context.class), null, null),
                        (EventQueueProvider) c.resolve(ComponentKey.of(EventQueueProvider.class), null, null),
                        (LauncherConfig) c.resolve(ComponentKey.of(LauncherConfig.class), null, null),
                        (StoreProvider) c.resolve(ComponentKey.of(StoreProvider.class), null, null),
                        (Analytics) c.resolve(ComponentKey.of(Analytics.class), null, null)
                );
            }
        }
    }

    static {
        // Runs once, when BindingRegistry is first initialized. Naming RuleRegistry.INSTANCE here
        // also initializes the nested class, so every factory singleton exists before bindings is
        // read.
        bindings = BindingFactories.bindingFactory(false, RuleRegistry.INSTANCE, 1);
    }
}
