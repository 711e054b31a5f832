package app.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

/**
 * Module body for the dependency binder. The shared INSTANCE can be handed over wherever a
 * one-argument function over a Binder is expected; the public constructor still allows more
 * instances.
 */
public final class ServiceBindings extends BaseFunction implements Consumer {
    public static final ServiceBindings INSTANCE = new ServiceBindings();

    public ServiceBindings() {
        super(1);
    }

    /**
     * Entry point when the module is used as a function value. It casts its argument straight to
     * Binder, so anything else fails with a ClassCastException before a single definition is
     * bound.
     */
    @Override
    public Object invoke(Object o) {
        registerAll((Binder) o);
        // The result carries no data, so callers get nothing back but Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * Registers every definition of the module. All of them are singles, except {@link Result},
     * which gets a new instance per request. The first single is always prepared at start;
     * the others only when the binder asks for it.
     */
    public final void registerAll(Binder $this$registerAll) {
        // The scope and defaults are read once and passed to every definition below. This keeps
        // all 112 entries in the same scope with the same default collections; a definition built
        // with a different scope would not sit beside the rest.
        ScopeQualifier scope = Scopes.scope;
        DefaultCollections defaults = DefaultCollections.defaultScope;
        // Every definition passes null where a qualifier would go. The class reference is then the
        // only thing that tells the entries apart, which is why each class appears exactly once in
        // this method. ContextService and ContextServices, Pair and ContextPair, and
        // PreferenceStore and PreferencesStore are separate keys, not duplicates.
        Definition definition = new Definition<>(scope, ClassRefs.of(ContextService.class), null,
                ServiceBindings$ContextServiceFactory.INSTANCE, 1, defaults);
        // The first single is built by hand rather than through DefinitionRegistry.register. That
        // way the provider object is in hand for the unconditional createAtStart call below.
        SingleProvider single = new SingleProvider<>(definition);
        // The provider is bound first and only then marked for start. This keeps the start list
        // limited to providers the binder already holds.
        $this$registerAll.bind(single);
        // Unlike every later single, this call has no isCreatedAtStart() guard, so this definition
        // is prepared at start whatever the binder's flag says. Wrapping it in the same guard
        // would make it lazy like the others.
        $this$registerAll.createAtStart(single);

        // From here on, DefinitionRegistry.register takes both the definition and the binder and
        // returns the provider. That returned value is what the following guard hands to
        // createAtStart, so the return value must not be dropped.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Database.class), null,
                ServiceBindings$DatabaseFactory.INSTANCE, 1, defaults), $this$registerAll);
        // The flag is read again after every registration instead of once up front. Each single is
        // marked for start only if the binder reports it at that point.
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        // SharedPreferences is bound by its platform type with no qualifier, so only one
        // SharedPreferences instance can be obtained through this module.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(SharedPreferences.class), null,
                ServiceBindings$SharedPreferencesFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Timer.class), null,
                ServiceBindings$TimerFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Snapshot.class), null,
                ServiceBindings$SnapshotFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service6.class), null,
                ServiceBindings$ServiceFactory6.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service7.class), null,
                ServiceBindings$ServiceFactory7.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Notifier.class), null,
                ServiceBindings$NotifierFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        // PackageManager is also keyed by its platform class. Like the other entries, it is a
        // single and is prepared at start only when the binder's flag is set.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PackageManager.class), null,
                ServiceBindings$PackageManagerProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DefaultInstance.class), null,
                ServiceBindings$DefaultInstanceProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PermissionController.class), null,
                ServiceBindings$ThemeServiceFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service12.class), null,
                ServiceBindings$ServiceFactory12.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DialogManager.class), null,
                ServiceBindings$DialogManagerFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PreferenceService.class), null,
                ServiceBindings$PreferenceServiceProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service15.class), null,
                ServiceBindings$ServiceFactory15.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service16.class), null,
                ServiceBindings$ServiceFactory16.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ContextServices.class), null,
                ServiceBindings$ContextServiceProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ContextHandler.class), null,
                ServiceBindings$ContextHandlerFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service19.class), null,
                ServiceBindings$ServiceFactory19.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Session.class), null,
                ServiceBindings$SessionFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ContextPair.class), null,
                ServiceBindings$ContextPairFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service22.class), null,
                ServiceBindings$ServiceFactory22.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Pair.class), null,
                ServiceBindings$PairFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service24.class), null,
                ServiceBindings$ServiceFactory24.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(CoreServices.class), null,
                ServiceBindings$CoreServicesProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Resource.class), null,
                ServiceBindings$ResourceFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service27.class), null,
                ServiceBindings$ServiceFactory27.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service28.class), null,
                ServiceBindings$ServiceFactory28.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service29.class), null,
                ServiceBindings$ServiceFactory29.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service30.class), null,
                ServiceBindings$ServiceFactory30.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ContextWrapperService.class), null,
                ServiceBindings$ContextWrapperProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service32.class), null,
                ServiceBindings$ServiceFactory32.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DefaultService.class), null,
                ServiceBindings$DefaultFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service34.class), null,
                ServiceBindings$ServiceFactory34.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service35.class), null,
                ServiceBindings$ServiceFactory35.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service36.class), null,
                ServiceBindings$ServiceFactory36.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PreferencesStore.class), null,
                ServiceBindings$PreferencesStoreFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service38.class), null,
                ServiceBindings$ServiceFactory38.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Binding.class), null,
                ServiceBindings$BindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service40.class), null,
                ServiceBindings$ServiceFactory40.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Stream.class), null,
                ServiceBindings$StreamFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service42.class), null,
                ServiceBindings$ServiceFactory42.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service43.class), null,
                ServiceBindings$ServiceFactory43.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PreferenceStore.class), null,
                ServiceBindings$PreferenceStoreFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(StorageBinding.class), null,
                ServiceBindings$StorageBindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Settings.class), null,
                ServiceBindings$SettingsFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service47.class), null,
                ServiceBindings$ServiceFactory47.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service48.class), null,
                ServiceBindings$ServiceFactory48.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service49.class), null,
                ServiceBindings$ServiceFactory49.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service50.class), null,
                ServiceBindings$ServiceFactory50.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service51.class), null,
                ServiceBindings$ServiceFactory51.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service52.class), null,
                ServiceBindings$ServiceFactory52.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service53.class), null,
                ServiceBindings$ServiceFactory53.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service54.class), null,
                ServiceBindings$ServiceFactory54.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service55.class), null,
                ServiceBindings$ServiceFactory55.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service56.class), null,
                ServiceBindings$ServiceFactory56.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service57.class), null,
                ServiceBindings$ServiceFactory57.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service58.class), null,
                ServiceBindings$ServiceFactory58.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service59.class), null,
                ServiceBindings$ServiceFactory59.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service60.class), null,
                ServiceBindings$ServiceFactory60.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service61.class), null,
                ServiceBindings$ServiceFactory61.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service62.class), null,
                ServiceBindings$ServiceFactory62.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(SaveManager.class), null,
                ServiceBindings$SaveManagerFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service64.class), null,
                ServiceBindings$ServiceFactory64.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(SaveSystem.class), null,
                ServiceBindings$SaveSystemFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(TripleProvider.class), null,
                ServiceBindings$TripleProviderFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service67.class), null,
                ServiceBindings$ServiceFactory67.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PreferencesServices.class), null,
                ServiceBindings$PreferencesServicesProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(LauncherService.class), null,
                ServiceBindings$LauncherServiceFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(WidgetManager.class), null,
                ServiceBindings$WidgetManagerProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service71.class), null,
                ServiceBindings$ServiceFactory71.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service72.class), null,
                ServiceBindings$ServiceFactory72.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service73.class), null,
                ServiceBindings$ServiceFactory73.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service74.class), null,
                ServiceBindings$ServiceFactory74.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(TripleBinding.class), null,
                ServiceBindings$TripleBindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service76.class), null,
                ServiceBindings$ServiceFactory76.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(SingleBinding.class), null,
                ServiceBindings$SingleBindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(CompositeService.class), null,
                ServiceBindings$CompositeServiceProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service79.class), null,
                ServiceBindings$ServiceFactory79.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service80.class), null,
                ServiceBindings$ServiceFactory80.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service81.class), null,
                ServiceBindings$ServiceFactory81.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service82.class), null,
                ServiceBindings$ServiceFactory82.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PreferenceBinding.class), null,
                ServiceBindings$PreferenceBindingProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(SessionBinding.class), null,
                ServiceBindings$SessionBindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service85.class), null,
                ServiceBindings$ServiceFactory85.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service86.class), null,
                ServiceBindings$ServiceFactory86.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service87.class), null,
                ServiceBindings$ServiceFactory87.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DatabaseAccessor.class), null,
                ServiceBindings$DatabaseAccessorFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service89.class), null,
                ServiceBindings$ServiceFactory89.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service90.class), null,
                ServiceBindings$ServiceFactory90.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service91.class), null,
                ServiceBindings$ServiceFactory91.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service92.class), null,
                ServiceBindings$ServiceFactory92.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DatabaseSnapshot.class), null,
                ServiceBindings$DatabaseSnapshotFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service94.class), null,
                ServiceBindings$ServiceFactory94.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service95.class), null,
                ServiceBindings$ServiceFactory95.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(DatabaseHolder.class), null,
                ServiceBindings$DatabaseProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service97.class), null,
                ServiceBindings$ServiceFactory97.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service98.class), null,
                ServiceBindings$ServiceFactory98.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ComponentBinding.class), null,
                ServiceBindings$ComponentBindingProvider.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service100.class), null,
                ServiceBindings$ServiceFactory100.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(PairBinding.class), null,
                ServiceBindings$PairBindingFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service102.class), null,
                ServiceBindings$ServiceFactory102.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service103.class), null,
                ServiceBindings$ServiceFactory103.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service104.class), null,
                ServiceBindings$ServiceFactory104.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        // ProfileService is the last single before the one factory entry. The order of the
        // remaining singles is unaffected by the factory placed between them.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(ProfileService.class), null,
                ServiceBindings$ProfileServiceFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        // Result differs from every other entry in three ways. It is bound directly with bind
        // instead of through DefinitionRegistry.register, it is wrapped in a FactoryProvider, and
        // it passes 2 where every single passes 1. It also never reaches createAtStart, so it is
        // never prepared at start. If it is turned into a single, the kind argument, the provider
        // type and the start guard all have to change together.
        $this$registerAll.bind(new FactoryProvider<>(new Definition<>(scope, ClassRefs.of(Result.class), null,
                ServiceBindings$ResultProvider.INSTANCE, 2, defaults)));
        // The last six entries are keyed by nested Holder classes, not their outer classes. A
        // lookup must ask for CacheProvider.Holder, Proxy.Holder and the other Holder types to
        // find these definitions.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(CacheProvider.Holder.class), null,
                ServiceBindings$CacheProviderFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Proxy.Holder.class), null,
                ServiceBindings$ProxyFactory.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service109.Holder.class), null,
                ServiceBindings$ServiceFactory109.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service110.Holder.class), null,
                ServiceBindings$ServiceFactory110.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service111.Holder.class), null,
                ServiceBindings$ServiceFactory111.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
        // This is the final registration. Anything added after it follows the same pattern:
        // register with the binder, then a guarded createAtStart. Without the guard, the new entry
        // would be prepared at start even when the binder's flag is off.
        single = DefinitionRegistry.register(new Definition<>(scope, ClassRefs.of(Service112.Holder.class), null,
                ServiceBindings$ServiceFactory112.INSTANCE, 1, defaults), $this$registerAll);
        if ($this$registerAll.isCreatedAtStart()) {
            $this$registerAll.createAtStart(single);
        }
    }
}
