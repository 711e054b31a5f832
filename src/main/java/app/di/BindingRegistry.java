/*
 * Builds a Koin module that declares seven singleton bindings in the root scope, each keyed by the
 * class its factory constructs. The static initializer passes RuleRegistry.INSTANCE to the module
 * DSL. Its invoke hands each factory to single, which wraps it in a BeanDefinition and passes
 * that, with the module, to DefinitionRegistry.register. Each factory is a two-argument lambda: it
 * casts its first argument to a Scope, resolves every constructor dependency from it by class with
 * no qualifier and no parameters, and returns the new object.
 */
package app.di;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

import static kotlin.jvm.internal.Reflection.getOrCreateKotlinClass;

public final class BindingRegistry {

    /**
     * Assigned once in the static block, so it holds the finished Module as soon as the class is
     * initialized, and every reader shares that one instance.
     */
    public static final Module bindings;

    /**
     * Serves as the module declaration, a one-argument Kotlin lambda that receives the Module
     * under construction. The static block uses only its shared INSTANCE.
     */
    public static final class RuleRegistry extends Lambda implements Function1 {
        public static final RuleRegistry INSTANCE = new RuleRegistry();

        public RuleRegistry() {
            // The arity passed to Lambda is one, matching Function1.
            super(1);
        }

        /** The module body: each factory below is bound as a single under the type it builds. */
        @Override
        public Object invoke(Object module) {
            Module m = (Module) module;
            // Each key type appears once in this list, so no two definitions in this module share
            // both a primary type and the null qualifier.
            single(m, ThemePicker.class, ThemePickerFactory.INSTANCE);
            single(m, ItemScreenDependencies.class, SyncFactory.INSTANCE);
            single(m, SessionStore.class, StorageFactory.INSTANCE);
            single(m, NetworkClient.class, NetworkClientFactory.INSTANCE);
            single(m, NotificationChannel.class, NotificationFactory.INSTANCE);
            single(m, WorkerPool.class, WorkerFactory.INSTANCE);
            single(m, PageIndicator.class, AppComponentsFactory.INSTANCE);
            return Unit.INSTANCE;
        }

        /**
         * Creates a Singleton definition in the root scope. The null qualifier means it is found
         * by type alone, and the empty secondary type list means it is bound only under type. The
         * type argument must be the class the factory returns, or a lookup by that type hands back
         * an object of another class.
         */
        private static void single(Module m, Class<?> type, Function2 factory) {
            DefinitionRegistry.register(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                    getOrCreateKotlinClass(type), null, factory, Kind.Singleton, CollectionsKt.emptyList()), m);
        }

        /**
         * Builds a ThemePicker from the LauncherConfig bound in the container.
         */
        public static final class ThemePickerFactory extends Lambda implements Function2 {
            public static final ThemePickerFactory INSTANCE = new ThemePickerFactory();

            public ThemePickerFactory() {
                // Arity two matches Function2's container and parameters arguments, and each
                // factory below passes the same value.
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                // The container must be a Scope, and the params a ParametersHolder. Any
                // other type fails here with ClassCastException before any dependency is resolved.
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                return new ThemePicker(
                        (LauncherConfig) c.get(getOrCreateKotlinClass(LauncherConfig.class), null, null)
                );
            }
        }

        /**
         * Builds ItemScreenDependencies. Its CoroutineScope comes from the same unqualified key
         * that AppComponentsFactory resolves, so both receive whatever the container binds under
         * that class.
         */
        public static final class SyncFactory extends Lambda implements Function2 {
            public static final SyncFactory INSTANCE = new SyncFactory();

            public SyncFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                // Java evaluates constructor arguments left to right, so the eight dependencies
                // are resolved in this order. If the container fails on one, the later ones are
                // never resolved and no ItemScreenDependencies is built. Each cast must match the type under
                // its key, or the call throws ClassCastException.
                return new ItemScreenDependencies(
                        (FeedItemBase.Payload) c.get(getOrCreateKotlinClass(FeedItemBase.Payload.class), null, null),
                        (Timer) c.get(getOrCreateKotlinClass(Timer.class), null, null),
                        (IconPackRegistry) c.get(getOrCreateKotlinClass(IconPackRegistry.class), null, null),
                        (NetworkMonitor) c.get(getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                        (RetryPolicy) c.get(getOrCreateKotlinClass(RetryPolicy.class), null, null),
                        (SingleDependencyProduct) c.get(getOrCreateKotlinClass(SingleDependencyProduct.class), null, null),
                        (CoroutineScope) c.get(getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (DialogManager) c.get(getOrCreateKotlinClass(DialogManager.class), null, null)
                );
            }
        }

        /**
         * Builds SessionStore from the Registry.Registration bound in the container.
         */
        public static final class StorageFactory extends Lambda implements Function2 {
            public static final StorageFactory INSTANCE = new StorageFactory();

            public StorageFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                return new SessionStore(
                        (Registry.Registration) c.get(getOrCreateKotlinClass(Registry.Registration.class), null, null)
                );
            }
        }

        /**
         * Builds NetworkClient from four container bindings.
         */
        public static final class NetworkClientFactory extends Lambda implements Function2 {
            public static final NetworkClientFactory INSTANCE = new NetworkClientFactory();

            public NetworkClientFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                // The dependencies are resolved in argument order: Context, LayoutSpec, Cache,
                // then ClientDependency. If the lookup for one binding fails, the later lookups
                // never run and no client is returned.
                return new NetworkClient(
                        (Context) c.get(getOrCreateKotlinClass(Context.class), null, null),
                        (LayoutSpec) c.get(getOrCreateKotlinClass(LayoutSpec.class), null, null),
                        (Cache) c.get(getOrCreateKotlinClass(Cache.class), null, null),
                        (ClientDependency) c.get(getOrCreateKotlinClass(ClientDependency.class), null, null)
                );
            }
        }

        /**
         * Builds NotificationChannel from a ChannelId and a Profile.PreferenceKey, resolved in
         * that order.
         */
        public static final class NotificationFactory extends Lambda implements Function2 {
            public static final NotificationFactory INSTANCE = new NotificationFactory();

            public NotificationFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                return new NotificationChannel(
                        (ChannelId) c.get(getOrCreateKotlinClass(ChannelId.class), null, null),
                        (Profile.PreferenceKey) c.get(getOrCreateKotlinClass(Profile.PreferenceKey.class), null, null)
                );
            }
        }

        /**
         * Builds WorkerPool from a Stream and a UserProvider, resolved in that order.
         */
        public static final class WorkerFactory extends Lambda implements Function2 {
            public static final WorkerFactory INSTANCE = new WorkerFactory();

            public WorkerFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                return new WorkerPool(
                        (Stream) c.get(getOrCreateKotlinClass(Stream.class), null, null),
                        (UserProvider) c.get(getOrCreateKotlinClass(UserProvider.class), null, null)
                );
            }
        }

        /**
         * Builds a PageIndicator from five container bindings.
         */
        public static final class AppComponentsFactory extends Lambda implements Function2 {
            public static final AppComponentsFactory INSTANCE = new AppComponentsFactory();

            public AppComponentsFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object container, Object params) {
                Scope c = (Scope) container;
                ParametersHolder p = (ParametersHolder) params;
                // Context, LauncherConfig and CoroutineScope are looked up under the same
                // unqualified keys that NetworkClientFactory, ThemePickerFactory and SyncFactory
                // use. Each lookup therefore gets whatever the container binds for that class.
                return new PageIndicator(
                        (Context) c.get(getOrCreateKotlinClass(Context.class), null, null),
                        (EventQueueProvider) c.get(getOrCreateKotlinClass(EventQueueProvider.class), null, null),
                        (LauncherConfig) c.get(getOrCreateKotlinClass(LauncherConfig.class), null, null),
                        (CoroutineScope) c.get(getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (Analytics) c.get(getOrCreateKotlinClass(Analytics.class), null, null)
                );
            }
        }
    }

    static {
        // The false argument is the DSL's createdAtStart flag, so the module does not mark these
        // singles for eager creation. The DSL runs RuleRegistry.invoke on the new Module before
        // returning, so all seven definitions are registered while this class initializes.
        bindings = ModuleDSLKt.module(false, RuleRegistry.INSTANCE);
    }
}
