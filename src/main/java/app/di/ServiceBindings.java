/*
 * Fills a Koin Module with definitions, each keyed by a Kotlin class, given no qualifier and tied
 * to the root scope qualifier. invoke casts its argument to Module and hands it to registerAll,
 * which works through a fixed sequence of definitions. The first entry is wrapped in a
 * SingleInstanceFactory, indexed, and marked for creation at start with no condition. Most later
 * singles go through DefinitionRegistry.register, and the returned factory is marked for start
 * only while module.get_createdAtStart() returns true. The RouteResolver entry uses Kind.Factory,
 * so each request builds a new object, and the final ItemCache entry is registered with no start
 * check.
 */
package app.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import static kotlin.jvm.internal.Reflection.getOrCreateKotlinClass;

/**
 * Implements Kotlin's one-argument function type directly, so this object can be handed to Kotlin
 * code that expects a function from Module to Unit. The class declares no fields, so nothing held
 * by this class carries over from one call of invoke to the next.
 */
public final class ServiceBindings extends Lambda implements Function1 {
    /**
     * Shared instance for callers that need one object to pass along. The class has no state, so
     * this instance and one built through the public constructor make the same registrations.
     */
    public static final ServiceBindings INSTANCE = new ServiceBindings();

    public ServiceBindings() {
        // Passes 1 to Kotlin's Lambda base class, which reports that number as the function's
        // arity; it matches the single parameter of invoke.
        super(1);
    }

    /**
     * Entry point reached through the Function1 interface. The parameter is typed Object because
     * the interface is implemented raw, so the argument's type is checked at run time by the cast
     * below, not by the compiler.
     */
    @Override
    public Object invoke(Object o) {
        // A non-Module argument fails here with ClassCastException before anything is registered.
        // A null passes the cast. registerAll then reads the root scope qualifier and builds the
        // first definition and its factory, and fails with NullPointerException at its first call
        // on the module, so nothing is indexed in that case either.
        registerAll((Module) o);
        // Function1.invoke has to return an object, and Unit.INSTANCE is the value Kotlin callers
        // get from a function whose result type is Unit.
        return Unit.INSTANCE;
    }

    /**
     * Registers every definition of the module. All of them are singles, except {@link Result},
     * which gets a new instance per request. The first single is always prepared at start;
     * the others only when the binder asks for it.
     */
    public final void registerAll(Module module) {
        // Every definition below is built with this root scope qualifier, so Koin keeps them in
        // its root scope. Their singles live as long as that scope, and callers can resolve them
        // without opening a child scope.
        Qualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // One empty list serves as the secondary-type list for nearly every entry. An entry that
        // must also be found under another class builds its own single-element list and leaves
        // this one alone. Kotlin's emptyList returns a read-only list, so no entry can add a type
        // through the shared object.
        List defaults = CollectionsKt.emptyList();
        // Every definition passes null where a qualifier would go. The class reference is then the
        // only thing that tells the entries apart, which is why each class appears exactly once in
        // this method. PreferenceStore and PreferencesStore are separate keys, not duplicates.
        BeanDefinition definition = new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextService.class), null,
                ContextServiceFactory.INSTANCE, Kind.Singleton, defaults);
        // This entry is built by hand instead of through DefinitionRegistry.register, so it
        // handles its own indexing and start marking. A SingleInstanceFactory calls
        // ContextServiceFactory.INSTANCE at most once and hands the same object to later requests.
        SingleInstanceFactory single = new SingleInstanceFactory<>(definition);
        // Records the factory under the ContextService class with a null qualifier. Without this
        // call the definition would exist, but no lookup by ContextService would reach it.
        module.indexPrimaryType(single);
        // No createdAtStart guard wraps this call, so ContextService is marked for eager creation
        // whatever the module flag says. Example: for a module whose get_createdAtStart() returns
        // false, ContextService is still built when the module's eager instances are created,
        // while Database below waits for its first request.
        module.prepareForCreationAtStart(single);

        // From here on, most singles go through DefinitionRegistry.register with the same module.
        // The result is stored in single, and because single is declared as SingleInstanceFactory,
        // the compiler accepts the returned value as that type. The guard that follows acts on
        // exactly this value.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Database.class), null,
                DatabaseFactory.INSTANCE, Kind.Singleton, defaults), module);
        // The module flag is read again for each entry, not once before the list. Each guard has
        // to stay directly after its own register call. single is overwritten by the next
        // registration, so a guard moved further down would mark a different entry and leave this
        // one lazy.
        if (module.get_createdAtStart()) {
            // In Koin, marking puts the factory into the module's set of eager instances. The
            // Database provider is not called inside registerAll; it runs when those eager
            // instances are created.
            module.prepareForCreationAtStart(single);
        }
        // Keyed on the Android SharedPreferences interface itself, so any request for
        // SharedPreferences without a qualifier gets this one instance. A second preferences
        // object could not sit under the same class in this module unless one of them were given a
        // qualifier.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SharedPreferences.class), null,
                SharedPreferencesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Requests for Timer are served by HomeLifecycleManagerFactory.instance, and only this
        // call pairs the key with the provider. getOrCreateKotlinClass returns a raw KClass, so
        // the compiler does not check that the provider builds a Timer. A mismatch would show up
        // only where a caller uses the resolved object.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Timer.class), null,
                HomeLifecycleManagerFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Snapshot.class), null,
                SnapshotFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Analytics is answered by AppModuleFactory.instance, so searching for the key's name does
        // not lead to its provider. What Analytics resolves to changes only by swapping this
        // provider reference.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Analytics.class), null,
                AppModuleFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ServiceBundle.class), null,
                ServiceBundleFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Notifier.class), null,
                NotifierFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Registers the Android PackageManager under its own class, so consumers can take it from
        // the container instead of asking a Context for it. As a single, its provider is called at
        // most once.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PackageManager.class), null,
                PackageManagerProvider.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // One CoroutineScope object is shared by every consumer that asks for the CoroutineScope
        // class. Changes made through one holder, such as cancellation, are seen by every other
        // holder of the same object.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CoroutineScope.class), null,
                CoroutineScopeFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // PermissionController requests are answered by PermissionHelperFactory.instance. The
        // provider is named with a different word than the key, so trace it through this line
        // rather than by name.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PermissionController.class), null,
                PermissionHelperFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ProductController.class), null,
                ProductControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // DialogManager and the later DialogRegistry are separate keys with separate providers, so
        // they yield two distinct singles.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DialogManager.class), null,
                DialogManagerFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WidgetPreferences.class), null,
                WidgetPreferencesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // CheckoutController is built by CheckoutFactory.INSTANCE, and ProductController above has
        // its own provider, so the two resolve to different objects.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CheckoutController.class), null,
                CheckoutFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenStateService.class), null,
                ScreenStateServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ClipboardHelper and the later ClipboardService are separate keys with separate
        // providers, so they yield two distinct objects. Code that asks for one does not receive
        // the other's instance through this module, because neither lists the other as a secondary
        // type.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ClipboardHelper.class), null,
                ClipboardHelperFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextHandler.class), null,
                ContextHandlerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CompositeServiceProduct.class), null,
                CompositeServiceProductFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // SessionService here and SessionFlow, SessionManager and SessionHandle further down are
        // four separate keys, each with its own single. Changing one provider leaves the other
        // three untouched.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SessionService.class), null,
                SessionFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ContextBinding is built by ContextPairFactory.instance. ContextService, ContextHandler,
        // ContextBinder and ContextHolder are all separate keys in this method, and none is
        // reachable through another.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextBinding.class), null,
                ContextPairFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppController.class), null,
                AppControllerFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ConfigPair is answered by PairFactory.INSTANCE, and PairService later has its own
        // provider, so the two never share an object through this module.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ConfigPair.class), null,
                PairFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Besides IconProvider, this single lists IconCache as a secondary type, so a request for
        // either class yields the same object built by IconCacheFactory.INSTANCE. IconCache has no
        // entry of its own in this method, so taking it out of this list would leave no definition
        // for it here.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconProvider.class), null,
                IconCacheFactory.INSTANCE, Kind.Singleton, (List) CollectionsKt.listOf(getOrCreateKotlinClass(IconCache.class))), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // AppDataSource is built by CoreServicesProvider.instance, one of the places where the
        // provider is named Provider rather than Factory. The registration pattern and the guard
        // are the same either way.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppDataSource.class), null,
                CoreServicesProvider.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenMetrics.class), null,
                ScreenMetricsFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DeepLinkDependencies.class), null,
                DeepLinkDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextBinder.class), null,
                ContextBinderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // DatabaseBackedService, and the later DatabaseServices, DatabaseService and
        // DatabaseState, are keys separate from the imported Database class. A lookup for one of
        // them does not fall back to another.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DatabaseBackedService.class), null,
                DatabaseBackedFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DatabaseServices.class), null,
                DatabaseServicesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ContextHolder is served by ContextWrapperProvider.instance. Replacing the provider
        // reference here is the one change needed to alter what every ContextHolder consumer
        // receives.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextHolder.class), null,
                ContextWrapperProvider.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SaveSlotContext.class), null,
                SaveSlotContextFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DefaultHolder.class), null,
                DefaultFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DatabaseService.class), null,
                DatabaseServiceFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WebSuggestionService.class), null,
                WebSuggestionServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PreferencesStore.class), null,
                PreferencesStoreFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventServiceDependencies.class), null,
                EventServiceDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Binding.class), null,
                BindingFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // SessionFlow is built by FlowFactory.INSTANCE. Stream further down and StreamHandler
        // later are separate keys with their own providers.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SessionFlow.class), null,
                FlowFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Stream.class), null,
                StreamFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SelectionBinder.class), null,
                SelectionBinderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(BadgeCounter.class), null,
                BadgeCounterFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PreferenceStore.class), null,
                PreferenceStoreFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SessionManager.class), null,
                SessionManagerFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DragController.class), null,
                DragControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SurveyRepository.class), null,
                SurveyRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PairService.class), null,
                PairServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // AppEventBus and the later EventBus are distinct keys with distinct providers, so
        // publishers and subscribers that ask for different ones of these classes hold different
        // objects.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppEventBus.class), null,
                AppEventBusFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // The key is the nested class FeedItemBase.Payload, not FeedItemBase. A request for the
        // outer class does not find this entry.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(FeedItemBase.Payload.class), null,
                PayloadFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PreferenceServices.class), null,
                PreferenceServicesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventQueueProvider.class), null,
                EventQueueProviderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Keyed on the nested Registry.Registration class. RegistryHolder further down is a
        // separate key and does not expose this object.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Registry.Registration.class), null,
                RegistrationFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // The key class ItemFactory is the product of this entry, and ItemFactoryProvider.instance
        // is what builds it. A request for ItemFactory returns the single that provider creates.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemFactory.class), null,
                ItemFactoryProvider.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ReportBuilder.class), null,
                ReportFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // SaveStore is separate from SaveSlotContext above and from the imported Database class.
        // Each of the three resolves to its own single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SaveStore.class), null,
                SaveStoreFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PreferenceHolder.class), null,
                PreferenceHolderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(RegistryHolder.class), null,
                RegistryHolderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SuggestionProvider.class), null,
                SuggestionProviderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(MessageService.class), null,
                MessageServiceFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActivityTracker.class), null,
                ActivityTrackerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AccountService.class), null,
                AccountServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // This Settings key is the class named plainly, and it is built by
        // NotificationSettingsFactory.INSTANCE. The later SettingsModule.Settings entry names a
        // nested class, so the two are different keys and do not replace each other.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Settings.class), null,
                NotificationSettingsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventBinding.class), null,
                EventBindingFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppServices.class), null,
                AppServicesFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LauncherService.class), null,
                LauncherServiceFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WidgetManager.class), null,
                WidgetManagerProvider.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ShortcutState is built by ShortcutStoreFactory.instance. ShortcutDao and
        // ShortcutIconResources later are separate keys with their own providers.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ShortcutState.class), null,
                ShortcutStoreFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ProfileFactory.class), null,
                ProfileFactoryProvider.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CommandBinding.class), null,
                CommandBindingFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(BadgeBinder.class), null,
                BadgeBinderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SchedulerBinding.class), null,
                SchedulerBindingFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenNavigator.class), null,
                ScreenNavigatorFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SingleDependencyProduct.class), null,
                SingleDependencyProductFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Token and the later TokenService are separate keys. Asking for one yields nothing built
        // for the other.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Token.class), null,
                TokenFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WidgetHostState.class), null,
                WidgetHostStateFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // FeatureFlags is one single for the whole root scope, so any change kept inside that
        // object is seen by every consumer that resolved it.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(FeatureFlags.class), null,
                FeatureFlagsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ProOffers.class), null,
                ProOffersFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchServices.class), null,
                SearchServicesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemConverter.class), null,
                ItemConverterFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActivityLauncher.class), null,
                ActivityLauncherFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ShortcutDao gets its own single, separate from ShortcutState above, even though both
        // keys begin with the same word.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ShortcutDao.class), null,
                ShortcutDaoFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeScreenController.class), null,
                HomeScreenControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(StreamHandler.class), null,
                StreamHandlerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // DefaultLauncherPrompt also lists ExecutorProvider as a secondary type, so asking for
        // ExecutorProvider returns this same object. ExecutorProvider has no primary entry in this
        // method.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DefaultLauncherPrompt.class), null,
                DefaultLauncherPromptFactory.instance, Kind.Singleton, (List) CollectionsKt.listOf(getOrCreateKotlinClass(ExecutorProvider.class))), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CalendarRepository.class), null,
                CalendarRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContextualProfileDao.class), null,
                ContextualProfileDaoFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WeatherController.class), null,
                WeatherControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WellbeingResearchOptIn.class), null,
                WellbeingResearchOptInFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SurveyDao.class), null,
                SurveyDaoFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // IconPackPrefs and the later IconPackRegistry are two separate keys, each with its own
        // provider and single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconPackPrefs.class), null,
                IconPackPrefsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ItemRepository is built by AppListModelFactory.INSTANCE. Changing which object answers
        // ItemRepository means editing this provider reference, not one named after the key.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemRepository.class), null,
                AppListModelFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ComponentHub.class), null,
                ComponentBindingProvider.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // LauncherConfig is answered by WallpaperControllerFactory.INSTANCE, and ViewConfig,
        // ApplicationConfig, Config and PaymentConfig are separate keys elsewhere in the list.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LauncherConfig.class), null,
                WallpaperControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SessionHandle.class), null,
                SessionHandleFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ApplicationConfig.class), null,
                ApplicationConfigFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(BillingRepository.class), null,
                BillingRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ClipboardService.class), null,
                ClipboardServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ProfileService.class), null,
                ProfileServiceFactory.instance, Kind.Singleton, defaults), module);
        // Last guarded single before the RouteResolver factory entry. That entry is not stored in
        // single, so this guard acts only on ProfileService.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Result differs from every other entry in three ways. It is bound directly with bind
        // instead of through DefinitionRegistry.register, it is wrapped in a FactoryInstanceFactory, and
        // it passes 2 where every single passes 1. It also never reaches createAtStart, so it is
        // never prepared at start. If it is turned into a single, the kind argument, the provider
        // type and the start guard all have to change together.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(scope, getOrCreateKotlinClass(RouteResolver.class), null,
                RouteResolverFactory.INSTANCE, Kind.Factory, defaults)));
        // The register-and-guard pattern resumes here after the RouteResolver entry. A
        // FactoryInstanceFactory calls its provider again on each request, so two lookups of
        // RouteResolver give two different objects, while CacheProvider below yields one shared
        // object.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CacheProvider.class), null,
                CacheProviderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // LauncherProxy is built by ProxyFactory.instance, and LauncherService, LauncherModule and
        // LauncherConfig are separate keys with their own providers.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LauncherProxy.class), null,
                ProxyFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(UserProfiles.class), null,
                UserProfilesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // IconPackRegistry is one of several icon-related keys, alongside IconProvider,
        // IconRepository, IconStore and IconResolver, and each holds its own single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconPackRegistry.class), null,
                IconPackRegistryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconRepository.class), null,
                IconRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(UserSerialSource.class), null,
                UserSerialSourceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PromotionManager.class), null,
                PromotionManagerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LaunchableActivities.class), null,
                LaunchableActivitiesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // IconStore is a separate single from IconRepository just above and IconResolver further
        // down. A consumer gets only the object registered for the class it names.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconStore.class), null,
                IconStoreFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(WallpaperColorSource.class), null,
                WallpaperColorSourceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DialogRegistry.class), null,
                DialogRegistryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Config is a key distinct from ConfigProvider, ConfigStore and ConfigPair, each
        // registered with its own provider.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Config.class), null,
                ConfigFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemListener.class), null,
                ItemListenerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ModelStore and the later StateStore are separate keys, so state kept in one is not
        // visible through the other by way of this container.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ModelStore.class), null,
                ModelStoreFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ViewConfig.class), null,
                ViewConfigFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenEventRelay.class), null,
                ScreenEventRelayFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(FeedRepository.class), null,
                FeedRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(NotificationHsiManager.class), null,
                NotificationHsiManagerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenDecorationsManager.class), null,
                ScreenDecorationsManagerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Keyed on the nested ActivityHolder.LauncherActivity class, so a request for
        // ActivityHolder does not reach this entry.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActivityHolder.LauncherActivity.class), null,
                LauncherActivityFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DefaultScreenDependencies.class), null,
                DefaultScreenDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchScreenDependencies.class), null,
                SearchScreenDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Starts a run of entries whose provider is a new KeyOnlyFactory built with the same class
        // used as the key. The class literal appears twice per entry, so a key rename has to
        // change both. Each entry gets its own provider object rather than a shared constant.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActionRunner.class), null,
                new KeyOnlyFactory(ActionRunner.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AuthService.class), null,
                new KeyOnlyFactory(AuthService.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Cache is a key distinct from ImageCache, ThumbnailCache, CacheProvider and ItemCache in
        // this method, so each resolves to its own single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Cache.class), null,
                new KeyOnlyFactory(Cache.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ChannelId.class), null,
                new KeyOnlyFactory(ChannelId.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ClientDependency.class), null,
                new KeyOnlyFactory(ClientDependency.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Commander.class), null,
                new KeyOnlyFactory(Commander.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ConfigProvider.class), null,
                new KeyOnlyFactory(ConfigProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ConfigStore.class), null,
                new KeyOnlyFactory(ConfigStore.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CoreRepository.class), null,
                new KeyOnlyFactory(CoreRepository.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(CounterDependency.class), null,
                new KeyOnlyFactory(CounterDependency.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DataManager.class), null,
                new KeyOnlyFactory(DataManager.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DragState.class), null,
                new KeyOnlyFactory(DragState.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventListenerProvider.class), null,
                new KeyOnlyFactory(EventListenerProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // HistoryService uses the KeyOnlyFactory pattern, while HistoryRepository later is built
        // by a named provider. The two are separate keys.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HistoryService.class), null,
                new KeyOnlyFactory(HistoryService.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HostRegistry.class), null,
                new KeyOnlyFactory(HostRegistry.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(IconResolver.class), null,
                new KeyOnlyFactory(IconResolver.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ImageCache.class), null,
                new KeyOnlyFactory(ImageCache.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(InstanceRegistry.class), null,
                new KeyOnlyFactory(InstanceRegistry.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LayoutSpec.class), null,
                new KeyOnlyFactory(LayoutSpec.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Listener is keyed apart from SettingsListener, ItemListener, ChildClickListener and
        // EventListenerProvider, each of which has its own entry and single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Listener.class), null,
                new KeyOnlyFactory(Listener.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LocalStorage.class), null,
                new KeyOnlyFactory(LocalStorage.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(MessageRepository.class), null,
                new KeyOnlyFactory(MessageRepository.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(MetricsProvider.class), null,
                new KeyOnlyFactory(MetricsProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(NetworkMonitor.class), null,
                new KeyOnlyFactory(NetworkMonitor.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Options.class), null,
                new KeyOnlyFactory(Options.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PaymentConfig.class), null,
                new KeyOnlyFactory(PaymentConfig.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // PreferenceHelper, PrefsHolder and the earlier PreferenceHolder are three separate keys.
        // PrefsHolder and PreferenceHolder differ by class, not by qualifier.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PreferenceHelper.class), null,
                new KeyOnlyFactory(PreferenceHelper.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PrefsHolder.class), null,
                new KeyOnlyFactory(PrefsHolder.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ProductStream.class), null,
                new KeyOnlyFactory(ProductStream.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ResourceLoader.class), null,
                new KeyOnlyFactory(ResourceLoader.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ResourceProvider.class), null,
                new KeyOnlyFactory(ResourceProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(RetryPolicy.class), null,
                new KeyOnlyFactory(RetryPolicy.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScreenProvider.class), null,
                new KeyOnlyFactory(ScreenProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchIndex.class), null,
                new KeyOnlyFactory(SearchIndex.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ServiceDependency.class), null,
                new KeyOnlyFactory(ServiceDependency.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SettingsListener.class), null,
                new KeyOnlyFactory(SettingsListener.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(StatsCollector.class), null,
                new KeyOnlyFactory(StatsCollector.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // TaskScheduler, the later Scheduler and the earlier SchedulerBinding are distinct keys,
        // each resolving to its own object.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(TaskScheduler.class), null,
                new KeyOnlyFactory(TaskScheduler.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // ThemeSource, ThemeStore and the later ThemeProvider are three separate keys in this run,
        // each built by its own KeyOnlyFactory.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ThemeSource.class), null,
                new KeyOnlyFactory(ThemeSource.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ThemeStore.class), null,
                new KeyOnlyFactory(ThemeStore.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(TimeSource.class), null,
                new KeyOnlyFactory(TimeSource.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(TimerHolder.class), null,
                new KeyOnlyFactory(TimerHolder.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(TokenService.class), null,
                new KeyOnlyFactory(TokenService.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(UserProvider.class), null,
                new KeyOnlyFactory(UserProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(GestureSource.class), null,
                new KeyOnlyFactory(GestureSource.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Scheduler.class), null,
                new KeyOnlyFactory(Scheduler.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ThemeProvider.class), null,
                new KeyOnlyFactory(ThemeProvider.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Last entry of the KeyOnlyFactory run. From ApiClient on, providers are shared constants
        // again, except the Profile.PreferenceKey entry, which goes back to the KeyOnlyFactory
        // pattern.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ThumbnailCache.class), null,
                new KeyOnlyFactory(ThumbnailCache.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ApiClient.class), null,
                ApiClientFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HistoryRepository.class), null,
                HistoryRepositoryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(StringUtils.class), null,
                StringUtilsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Keyed on the nested HomeScreenHolder.HomeScreenModule class. HomeScreenController
        // earlier is a separate key.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null,
                HomeScreenModuleFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemRemover.class), null,
                ItemRemoverFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeListController.class), null,
                HomeListControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchNavigator.class), null,
                SearchNavigatorFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LayoutHelper.class), null,
                LayoutHelperFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Connection.class), null,
                ConnectionFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AnalyticsProvider.class), null,
                AnalyticsProviderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchController.class), null,
                SearchControllerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ShortcutIconResources.class), null,
                ShortcutIconResourcesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(OnboardingManager.class), null,
                OnboardingManagerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppInfo.class), null,
                AppInfoFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(StateStore.class), null,
                StateStoreFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // HomeLayoutState also lists HomeLayout as a secondary type, so a request for HomeLayout
        // returns this same object. HomeLayout has no primary entry in this method, and
        // HomeLayoutSettings below is a separate key.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeLayoutState.class), null,
                HomeLayoutStateFactory.INSTANCE, Kind.Singleton, (List) CollectionsKt.listOf(getOrCreateKotlinClass(HomeLayout.class))), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // HomeButtonDependencies and the following SearchDependencies, GridDependencies,
        // GestureInsetsDependencies and StatusDependencies are separate keys, each with its own
        // provider, so none of them stands in for another.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeButtonDependencies.class), null,
                HomeButtonDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SearchDependencies.class), null,
                SearchDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(GridDependencies.class), null,
                GridDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(GestureInsetsDependencies.class), null,
                GestureInsetsDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(StatusDependencies.class), null,
                StatusDependenciesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(HomeLayoutSettings.class), null,
                HomeLayoutSettingsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AppearanceState.class), null,
                AppearanceStateFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PermissionRequester.class), null,
                PermissionRequesterFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PendingViewRegistry.class), null,
                PendingViewRegistryFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ChangelogNotifier.class), null,
                ChangelogNotifierFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ChangelogPresenter.class), null,
                ChangelogPresenterFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(QuickActions.class), null,
                QuickActionsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(PickerLauncher.class), null,
                PickerLauncherFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActivityStateTracker.class), null,
                ActivityStateTrackerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Keyed on the nested SettingsModule.Settings class, which differs from the plain Settings
        // key registered earlier, so both singles coexist.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SettingsModule.Settings.class), null,
                SettingsModuleSettingsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ItemSource.class), null,
                ItemSourceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Uses the KeyOnlyFactory pattern outside the main run, keyed on the nested
        // Profile.PreferenceKey class. The same class literal is passed to the provider and the
        // key.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(Profile.PreferenceKey.class), null,
                new KeyOnlyFactory(Profile.PreferenceKey.class), Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // EventBus is a separate key from AppEventBus and EventService, so each resolves to its
        // own single.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventBus.class), null,
                EventBusFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(AgendaScreen.class), null,
                AgendaScreenFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // DatabaseState is built by DatabaseStoreFactory.instance and is separate from the
        // imported Database class and from DatabaseService.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(DatabaseState.class), null,
                DatabaseStoreFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // SettingsController is built by SettingsFactory.INSTANCE, while SettingsStore just below
        // uses SettingsStoreFactory.instance. Both names are close, so check this pairing before
        // changing either provider.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SettingsController.class), null,
                SettingsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(GestureHandler.class), null,
                GestureHandlerFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(LauncherModule.class), null,
                LauncherModuleFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SettingsStore.class), null,
                SettingsStoreFactory.instance, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(EventService.class), null,
                EventServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(UserService.class), null,
                UserServiceFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SignInHelper.class), null,
                SignInHelperFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ChildClickListener.class), null,
                ChildClickListenerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ContentHolder.class), null,
                ContentHolderFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SignInApi.class), null,
                SignInApiFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // The key is written with its full package, so the class registered is the one in
        // dralalio.launcher.backend, whatever other BackendClient type may be visible by simple
        // name.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(dralalio.launcher.backend.BackendClient.class), null,
                BackendClientFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ScrollManager.class), null,
                ScrollManagerFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(ActionPickerSources.class), null,
                ActionPickerSourcesFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(SpringItemAnimator.class), null,
                SpringItemAnimatorFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // Last entry that goes through the register-and-guard pattern. The ItemCache entry below
        // has no guard.
        single = DefinitionRegistry.register(new BeanDefinition<>(scope, getOrCreateKotlinClass(UserItemLists.class), null,
                UserItemListsFactory.INSTANCE, Kind.Singleton, defaults), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single);
        }
        // The definition is an inline lambda that ignores both the scope and the parameters and
        // calls ItemCache's no-argument constructor, so this single gets no dependencies from the
        // container. The result of register is dropped and not checked against get_createdAtStart,
        // so ItemCache is not marked for eager creation even when the module flag is true.
        DefinitionRegistry.register(new BeanDefinition<ItemCache>(scope, getOrCreateKotlinClass(ItemCache.class), null,
                (s, p) -> new ItemCache(), Kind.Singleton, defaults), module);
    }
}
