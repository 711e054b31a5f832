/*
 * Hosts the launcher's home screen. It pulls its collaborators from the activity scope in
 * onCreate, builds the grid, search, status and gesture controllers around the inflated layout,
 * and keeps them fed with window insets. Insets go from onApplyWindowInsets into the shared
 * HomeLayoutState, and updateInsets turns them into guideline offsets, scrim heights, fade
 * heights, top paddings and grid insets before it notifies the state's listeners. updateInsets
 * waits for the first global layout to set layoutReady; after that, height changes, configuration
 * changes and new insets run it again. onNewIntent routes deep links, the close-app animation and
 * home presses, and onStart and onStop time absences that reset the visible page.
 */
package dralalio.launcher.ui

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.UserHandle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityStateTracker
import app.di.Analytics
import app.di.AppearanceState
import app.di.ApplicationConfig
import app.di.ChangelogNotifier
import app.di.ChangelogPresenter
import app.di.Changelogs
import app.di.ClickHandler
import app.di.ComponentKey
import app.di.ContextExtensions
import app.di.DebugLog
import app.di.DeepLinkDependencies
import app.di.DeepLinkHandler
import androidx.core.view.GestureDetectorCompat
import app.di.FabGestureListener
import app.di.FabLongClickListener
import app.di.FabVisibilityObserver
import app.di.GestureInsetsController
import app.di.GestureInsetsDependencies
import app.di.GestureInsetsView
import app.di.GestureNavContract
import app.di.GestureTouchListener
import app.di.GridController
import app.di.GridDependencies
import app.di.GridInsetsListener
import app.di.GridRunnable
import app.di.HomeButtonDependencies
import app.di.HomeButtonTracker
import app.di.HideAppsDialog
import app.di.HomeActivityObserver
import app.di.HomeLayoutSettings
import app.di.HomeLayoutState
import app.di.DebugCommandHandler
import app.di.HomeSettingsBlock
import app.di.HomeSettingsObserver
import app.di.HomeStartupBlock
import app.di.HomeStateObserver
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import app.di.LaunchSource
import app.di.ProStatusChange
import app.di.LifecycleExtensions
import app.di.LifecycleRepeatBlock
import app.di.PageType
import app.di.PendingViewRegistry
import app.di.PermissionRequester
import app.di.PickerLauncher
import app.di.PlatformFeatures
import app.di.QuickActions
import app.di.ReferencePredicate
import app.di.ResetScreenBlock
import androidx.core.content.ContextCompat
import app.di.RtlState
import app.di.ScopeUtils
import app.di.ScreenType
import app.di.ScrimDrawables
import app.di.SearchController
import app.di.SearchDependencies
import app.di.SettingsStore
import app.di.StatusController
import app.di.StatusDependencies
import app.di.ThemeColorsObserver
import app.di.TintObserver
import app.di.UnusedItemCleaner
import androidx.core.view.ViewCompat
import app.di.ViewPool
import app.di.WidgetHostBinder
import androidx.core.view.WindowInsetsCompat
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.theming.BackgroundTintView
import dralalio.launcher.widget.WidgetManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rockmods.msg.MyDialog
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * The activity is its own listener for global layout, window insets, pro status, preference
 * changes and root layout changes. The global layout listener removes itself after the first pass,
 * and onDestroy undoes the preference, pro-status and insets-listener registrations.
 */
class HomeActivity : dralalio.launcher.ui.ScreenActivity(), ViewTreeObserver.OnGlobalLayoutListener, OnApplyWindowInsetsListener,
    ApplicationConfig.ProStatus, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener {
    companion object {}

    /**
     * Comes from the grid controller. It sits in layoutState.listeners from onCreate to onDestroy,
     * so it gets every onLayoutChanged, top padding and IME height callback raised here.
     */
    lateinit var insetsListener: GridInsetsListener

    /**
     * Shared layout state. onApplyWindowInsets and updateInsets write its insets, IME height,
     * density and paddings, and its listeners read them.
     */
    lateinit var layoutState: HomeLayoutState

    lateinit var settingsStore: SettingsStore

    lateinit var changelogManager: ApplicationConfig

    lateinit var widgetManager: WidgetManager

    lateinit var widgetBinder: WidgetHostBinder

    lateinit var searchController: SearchController

    lateinit var deepLinkHandler: DeepLinkHandler

    lateinit var backgroundTintView: BackgroundTintView

    lateinit var gridController: GridController

    lateinit var statusController: StatusController

    lateinit var rootView: ViewGroup

    /**
     * Alias of lightSystemBars, which onCreate sets. It decides the system UI flags and forces the
     * status bar hidden in updateStatusBarVisibility.
     */
    val lightStatusBar get() = lightSystemBars

    lateinit var scrollbarHandle: ScrollbarHandle

    /**
     * Keyed by layout id. onNewIntent takes close-app animation views from this pool before it
     * inflates new ones.
     */
    val closeAppViews = ViewPool()

    lateinit var lifecycleHelper: ActivityStateTracker

    lateinit var homeButtonTracker: HomeButtonTracker

    lateinit var scrollbarView: ScrollbarView

    lateinit var guidelineTop: Guideline

    lateinit var guidelineBottom: Guideline

    lateinit var largeFab: FloatingActionButton

    lateinit var scrimViewTop: View

    lateinit var scrimViewBottom: View

    /**
     * False until the first onGlobalLayout. onLayoutChange and onApplyWindowInsets skip
     * updateInsets while it is false, so sizes are not worked out before the root has a height.
     */
    var layoutReady = false

    /**
     * Built on first access and handed to both the deep link handler and the search controller, so
     * both share one DebugCommandHandler.
     */
    val stateLazy: Lazy<DebugCommandHandler> = lazy {
        DebugCommandHandler(this@HomeActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.log("onCreate")

        // Each collaborator is fetched from the activity scope and cast, which assumes the scope
        // returns an instance of the requested class.
        layoutState = ScopeUtils.getScope(this).get(HomeLayoutState::class, null, null) as HomeLayoutState

        settingsStore = ScopeUtils.getScope(this).get(SettingsStore::class, null, null) as SettingsStore

        widgetManager = ScopeUtils.getScope(this).get(WidgetManager::class, null, null) as WidgetManager
        // Records whose app or widget is gone are removed once per start of the app.
        ScopeUtils.getScope(this).get<UnusedItemCleaner>(UnusedItemCleaner::class, null, null)

        changelogManager = ScopeUtils.getScope(this).get(ApplicationConfig::class, null, null) as ApplicationConfig

        lifecycleHelper = ScopeUtils.getScope(this).get(ActivityStateTracker::class, null, null) as ActivityStateTracker

        // The seven values in this bundle are passed by position, so their order must match the
        // HomeButtonTracker constructor.
        val hotseatController = ScopeUtils.getScope(this).get(HomeButtonDependencies::class, null, null) as HomeButtonDependencies
        homeButtonTracker = HomeButtonTracker(
            this,
            hotseatController.first,
            hotseatController.second,
            hotseatController.third,
            hotseatController.fourth,
            hotseatController.fifth,
            hotseatController.sixth,
            hotseatController.seventh
        )

        // Passed by position like the home button bundle; the lifecycle scope ties the handler's
        // work to this activity.
        val deepLinkDependencies = ScopeUtils.getScope(this).get(DeepLinkDependencies::class, null, null) as DeepLinkDependencies
        deepLinkHandler = DeepLinkHandler(
            stateLazy,
            LifecycleExtensions.lifecycleScope(this),
            deepLinkDependencies.first,
            deepLinkDependencies.second,
            deepLinkDependencies.third,
            deepLinkDependencies.fourth,
            deepLinkDependencies.fifth,
            deepLinkDependencies.sixth
        )

        // Stored globally; updateInsets reads it to swap left and right insets into start and end.
        RtlState.isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val state = layoutState
        val dp = state.context.resources.displayMetrics.density
        // Writing the new density here means updateInsets' dp-based math, such as the 150dp
        // offset, uses the current screen density after a change.
        if (dp != state.density) {
            DebugLog.log("dp pixel size changed from ${state.density} to $dp")
            state.density = dp
        }
        // Orientation and theme are applied before setContentView, so the inflated views resolve
        // the chosen theme attributes.
        updateOrientation()
        setTheme(settingsTheme().activityThemeRes)
        setContentView(dralalio.launcher.R.layout.home_activity)

        // True only when there is no saved state. It is passed to GridController and decides
        // whether the launch intent's link is handled and whether the theme refresh runs.
        val freshStart = savedInstanceState == null

        rootView = findViewById(dralalio.launcher.R.id.root_view)!!
        scrollbarView = rootView.findViewById(dralalio.launcher.R.id.scroll_view)!!
        scrollbarHandle = rootView.findViewById(dralalio.launcher.R.id.scrollbar_handle)!!
        val recyclerView = scrollbarView.findViewById<RecyclerView>(dralalio.launcher.R.id.recycler_view)!!
        // Touches on the recycler also go to a wallpaper tap listener that uses the theme
        // settings.
        recyclerView.addOnItemTouchListener(app.di.WallpaperTapListener(settingsTheme(), recyclerView))
        largeFab = rootView.findViewById(dralalio.launcher.R.id.large_fab)!!
        guidelineTop = rootView.findViewById(dralalio.launcher.R.id.guideline_top)!!
        guidelineBottom = rootView.findViewById(dralalio.launcher.R.id.guideline_bottom)!!
        guidelineEnd = rootView.findViewById(dralalio.launcher.R.id.guideline_end)!!
        backgroundTintView = rootView.findViewById(dralalio.launcher.R.id.background_tint_view)!!

        // Long press is enabled on the detector, and the FAB's touch listener feeds it every
        // touch, alongside the normal click and long-click listeners.
        val fabClickDetector = GestureDetectorCompat(this, FabGestureListener(this))
        fabClickDetector.setIsLongpressEnabled(true)
        largeFab.setOnClickListener(ClickHandler(this, 4))
        largeFab.setOnLongClickListener(FabLongClickListener(this))
        largeFab.setOnTouchListener(GestureTouchListener(fabClickDetector))

        scrimViewBottom = rootView.findViewById(dralalio.launcher.R.id.scrim_view_bottom)!!
        val scrimTop = rootView.findViewById<View>(dralalio.launcher.R.id.scrim_view_top)!!
        scrimViewTop = scrimTop
        val scrimBottom = scrimViewBottom
        // The top scrim is also kept in the inherited topScrimView.
        topScrimView = scrimTop

        // The && short-circuit keeps lightSystemBars false wherever light status bars are
        // unsupported. The light navigation bar flag is touched only where that platform feature
        // exists as well.
        val enableEdgeToEdge = PlatformFeatures.supportsLightStatusBar
        val lightSystemBar = enableEdgeToEdge && ContextExtensions.resolveBooleanAttr(this, dralalio.launcher.R.attr.isOnWallpaperDark)
        lightSystemBars = lightSystemBar
        if (enableEdgeToEdge) {
            val decorView = window.decorView
            var visibility = decorView.systemUiVisibility
            // Each light flag is set with or and cleared with and inv(), so the other visibility
            // bits stay as they were.
            visibility = if (lightSystemBar) visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            visibility = if (PlatformFeatures.supportsLightNavigationBar) {
                if (lightSystemBar) visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else visibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else visibility
            decorView.systemUiVisibility = visibility
        }

        // Gradient scrims, 8 steps toward the top and bottom edges, are drawn only under dark
        // bars. With light bars the scrims stay visible but keep their layout background.
        if (!lightSystemBars) {
            val scrimColor = ContextCompat.getColor(this, dralalio.launcher.R.color.scrim)
            scrimTop.background = ScrimDrawables.create(scrimColor, 8, Gravity.TOP)
            scrimBottom.background = ScrimDrawables.create(scrimColor, 8, Gravity.BOTTOM)
        }

        scrimTop.visibility = View.VISIBLE
        scrimBottom.visibility = View.VISIBLE

        val searchInput = ScopeUtils.getScope(this).get(SearchDependencies::class, null, null) as SearchDependencies
        searchController = SearchController(
            this,
            recyclerView,
            stateLazy,
            searchInput.first,
            searchInput.second,
            searchInput.third,
            searchInput.fourth,
            searchInput.fifth,
            searchInput.sixth
        )

        val gridServices = ScopeUtils.getScope(this).get(GridDependencies::class, null, null) as GridDependencies
        gridController = GridController(
            this,
            recyclerView,
            scrollbarView,
            scrollbarHandle,
            freshStart,
            gridServices.first,
            gridServices.second,
            gridServices.third,
            gridServices.fourth,
            gridServices.fifth
        )
        insetsListener = gridController.insetsListener
        // The gesture view gets size 0 and all four edges tied to the parent (id 0), so it spans
        // the whole root. Index 0 places it behind every other child.
        if (PlatformFeatures.supportsGestureInsets) {
            val insetsParams = ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                endToEnd = 0
            }
            rootView.addView(GestureInsetsView(rootView.context), 0, insetsParams)

            val foregroundAppRepo = ScopeUtils.getScope(this).get(GestureInsetsDependencies::class, null, null) as GestureInsetsDependencies
            val insetsSource: GridInsetsListener = insetsListener
            GestureInsetsController(this, insetsSource, foregroundAppRepo.first, foregroundAppRepo.second, foregroundAppRepo.third)
        }

        val statusControllerStates = ScopeUtils.getScope(this).get(StatusDependencies::class, null, null) as StatusDependencies
        statusController = StatusController(this, statusControllerStates)

        // The grid's insets listener is registered before the window insets listener is set, so it
        // already receives the first layout pass from updateInsets.
        layoutState.listeners.add(insetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, this)

        // The state's animation callback follows insets animations, such as the IME sliding in.
        val insetsAnimCallback = layoutState.insetsAnimationCallback
        ViewCompat.setWindowInsetsAnimationCallback(rootView, insetsAnimCallback)

        // Both listeners are needed: the global layout one fires once to set layoutReady, and the
        // layout change one reacts to later height changes.
        rootView.addOnLayoutChangeListener(this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)

        val homeActivityHandler = ScopeUtils.getScope(this).get(HomeLayoutSettings::class, null, null) as HomeLayoutSettings
        // The integer given to HomeSettingsObserver and HomeStateObserver picks their behaviour;
        // HomeStateObserver gets 1 here and 0 for uiState further down.
        homeActivityHandler.layoutChanges.observe(this, HomeSettingsObserver(this, 1))
        homeActivityHandler.visibilityChanges.observe(this, HomeStateObserver(this, 1))

        val appearanceState = ScopeUtils.getScope(this).get(AppearanceState::class, null, null) as AppearanceState
        appearanceState.iconData.observe(this, FabVisibilityObserver(appearanceState, largeFab, this))
        appearanceState.backgroundTint.observe(this, TintObserver(backgroundTintView, 1))

        settingsTheme().wallpaperColors.observe(this, ThemeColorsObserver(this, appearanceState))

        // These startup coroutines run in the lifecycle scope, so they are cancelled when the
        // activity is destroyed.
        ScopeUtils.launch(LifecycleExtensions.lifecycleScope(this), null, 0, HomeStartupBlock(this, null), 3, null)
        ScopeUtils.launch(LifecycleExtensions.lifecycleScope(this), null, 0, HomeSettingsBlock(this, homeActivityHandler, null), 3, null)
        ScopeUtils.launch(LifecycleExtensions.lifecycleScope(this), null, 0, app.di.HomeIconsBlock(this), 3, null)
        val lifecycleScope = LifecycleExtensions.lifecycleScope(this)
        val collectBlock = HomeActivityObserver(this)
        // HomeActivityObserver is wrapped in a LifecycleRepeatBlock, so its collection follows the
        // activity lifecycle through that block.
        ScopeUtils.launch(lifecycleScope, null, 0, LifecycleRepeatBlock(lifecycleScope, collectBlock, null), 3, null)
        // Both registrations are undone in onDestroy; the changelog manager calls
        // onProStatusChanged back.
        settingsPrefs().registerOnSharedPreferenceChangeListener(this)
        changelogManager.addListener(this, false)

        val requester = ScopeUtils.getScope(this).get(PermissionRequester::class, null, null) as PermissionRequester
        // When requestState() returns 1, the pending flag is cleared before the requester is bound
        // to this activity.
        if (requester.requestState() == 1) {
            requester.setPending(false)
        }
        requester.bind(this)

        activityCallbacks.register(screenNavigatorHost().homeLifecycleCallbacks())

        // Applied once here; after that only HIDE_STATUS_BAR changes and pro status changes run it
        // again.
        updateStatusBarVisibility()

        val weakRefs = ScopeUtils.getScope(this).get(PendingViewRegistry::class, null, null) as PendingViewRegistry
        // Every pending view that is still reachable loses its owner, and references the collector
        // already cleared are skipped by ?.; the registry is then emptied.
        for (ref in weakRefs.references) ref.get()?.owner = null
        weakRefs.references.clear()

        lifecycleHelper.register(this)
        navigationState().uiState.observe(this, HomeStateObserver(this, 0))
        // The hide-apps list the navigator asks for (the tip's button, the `hidden` command) opens as a sheet, once per request.
        navigationState().stateHolder.hideApps.observe(this) { showHidden ->
            if (showHidden != null) {
                // The value is reset to null before the sheet opens, so the null update and any
                // redelivery to a new observer do not open it a second time.
                navigationState().stateHolder.hideApps.value = null
                HideAppsDialog(showHidden).show()
            }
        }

        // In this mode, typed keys the activity does not handle start a local search, which
        // reaches the overridden startSearch with the typed text.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL)

        // Wallpaper colors are refreshed on every start where alwaysRefreshTheme holds, or only on
        // recreation where refreshThemeOnRecreate holds.
        if (PlatformFeatures.alwaysRefreshTheme || (!freshStart && PlatformFeatures.refreshThemeOnRecreate)) {
            settingsTheme().onWallpaperColorsChanged(false, true)
        }
        settingsTheme().onColorsFlagSet(ContextExtensions.systemThemeState(this))

        // The binder starts listening at once. The manager holds it weakly and the binder holds
        // the manager in a list; onDestroy removes both links.
        widgetBinder = WidgetHostBinder(this, widgetManager.host)
        widgetBinder.setListening(true)
        val wm = widgetManager
        val binder = widgetBinder
        binder.managers.add(wm)
        wm.binderRefs.add(WeakReference(binder))

        // A link that started the activity is handled as one that reaches it later.
        if (freshStart && intent.data != null) onNewIntent(intent)

        // Handles the changelog notification. A missing extra gives version 0 and is ignored, and
        // a version absent from the list returns early, after all the setup above is done.
        when (intent.action) {
            "dralalio.launcher.open_latest_changelog" -> {
                val version = intent.getIntExtra("changelog_version", 0)
                if (version != 0) {
                    // Which entries exist depends on pro status, so the same version can be found
                    // for one user and not for another.
                    val entry = Changelogs.entries(changelogManager.isPro()).firstOrNull { it.version == version }
                    if (entry == null) return
                    (ScopeUtils.getScope(this).get(ChangelogNotifier::class, null, null) as ChangelogNotifier).cancelNotification()
                    (ScopeUtils.getScope(this).get(Analytics::class, null, null) as Analytics).logEvent("changelog_notification_opened")
                    (ScopeUtils.getScope(this).get(ChangelogPresenter::class, null, null) as ChangelogPresenter).show(entry)
                }
            }
        }
    }

    /**
     * The binder gets the result first; only results it does not consume go on to the default
     * handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The user's answer to a widget bind request goes to the widget manager through the binder.
        if (!widgetBinder.onActivityResult(requestCode, resultCode)) super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Data links are routed first; then a MAIN intent can start the close-app animation and counts
     * as a home or launcher press.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        if (data != null) {
            val handler = deepLinkHandler
            // For the app's own scheme the host names the command. For https links on the one
            // accepted host, the command is the path without its prefix, so "/app-link/settings"
            // gives "settings".
            if (data.scheme == "niagara") {
                handler.handle(data.host, data)
            } else {
                val path = data.path
                if (data.scheme == "https" && data.host == "deeplinks.example" &&
                    path != null && path.startsWith("/app-link/")
                ) {
                    handler.handle(path.removePrefix("/app-link/"), data)
                }
            }
        }
        when (intent.action) {
            Intent.ACTION_MAIN -> {
                // Intents the launcher sends to itself carry this extra and skip the gesture and
                // home-button handling.
                if (intent.getBooleanExtra("dralalio.launcher.launchedItself", false)) {
                    return
                }
                if (PlatformFeatures.supportsGestureNavContract) {
                    // The bundle is removed from the intent so that redelivery cannot replay it. A
                    // contract is built only when component, user, callback message and the
                    // message's replyTo are all present.
                    val contract = intent.getBundleExtra("gesture_nav_contract_v1")
                    val contractInfo = contract?.let {
                        intent.removeExtra("gesture_nav_contract_v1")
                        val componentName = it.getParcelable<ComponentName>(Intent.EXTRA_COMPONENT_NAME)
                        val userHandle = it.getParcelable<UserHandle>(Intent.EXTRA_USER)
                        val replyTo = it.getParcelable<Message>("android.intent.extra.REMOTE_CALLBACK")
                        if (componentName != null && userHandle != null && replyTo != null && replyTo.replyTo != null) {
                            GestureNavContract(ComponentKey(componentName, userHandle), replyTo)
                        } else {
                            null
                        }
                    }
                    if (contractInfo != null) {
                        // Any running close-app animation is dismissed before a new one starts, so
                        // at most one is left active.
                        closeAppAnimationViews()
                        val viewId = dralalio.launcher.R.layout.close_app_animation_view
                        var pool = closeAppViews.pools.get(viewId)
                        // A pool with capacity 1 is created the first time this layout id is used.
                        if (pool == null) {
                            pool = ViewPool.Pool(1)
                            closeAppViews.pools.put(viewId, pool)
                        }
                        // Reuse a pooled view when one is available, otherwise inflate a new one
                        val view: View = if (pool.size > 0) {
                            // The pool works as a stack: size is decremented first and then
                            // indexes the top, so size 1 becomes 0, stack[0] is taken and its slot
                            // is cleared.
                            pool.size--
                            val stack = pool.views
                            val pooled = stack[pool.size]
                            stack[pool.size] = null
                            pooled
                        } else {
                            LayoutInflater.from(this).inflate(viewId, rootView, false)
                        }
                        // The cast assumes the root of the inflated layout is a
                        // CloseAppAnimationView.
                        val animView = view as CloseAppAnimationView
                        animView.activity = this
                        animView.contract = contractInfo
                        animView.start()
                        rootView.addView(animView)
                    }
                }
                val categories = intent.categories
                if (categories != null) {
                    if (categories.contains(Intent.CATEGORY_HOME)) {
                        // A press counts only when the window had focus and the intent lacks
                        // FLAG_ACTIVITY_BROUGHT_TO_FRONT.
                        val fromIcon = windowFocused && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        val tracker = homeButtonTracker
                        DebugLog.log("onHomeButtonPressed")
                        val now = System.currentTimeMillis()
                        // A 300 ms debounce: with presses at 1000 and 1200 ms the second is
                        // dropped and lastHomePress stays 1000. A press within 300 ms of onStart
                        // is recorded but changes nothing.
                        if (now > tracker.lastHomePress + 300L) {
                            tracker.lastHomePress = now
                            if (fromIcon && now > tracker.lastStart + 300L) {
                                // Home search opens only on the HOME page with the preference on,
                                // no overlay showing and the drawer closed; in every other case
                                // the tracker goes home.
                                if (tracker.navigation.currentScreen() == PageType.HOME &&
                                    tracker.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", false) &&
                                    !tracker.overlays.isShowing() &&
                                    !tracker.drawer.isOpen()
                                ) {
                                    tracker.navigation.openSearch()
                                } else {
                                    tracker.goHome(true)
                                }
                            }
                        }
                    } else if (categories.contains(Intent.CATEGORY_LAUNCHER)) {
                        homeButtonTracker.launcherHandler.onLauncherIntent()
                    }
                }
            }
        }
    }

    /**
     * Once the enter animation is done, close-app animation views still on screen are dismissed.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (PlatformFeatures.supportsGestureNavContract) {
            closeAppAnimationViews()
        }
    }

    fun closeAppAnimationViews() {
        val rootView = rootView
        val childCount = rootView.childCount
        // The walk goes from the last child to the first, so if dismiss removes a view, the
        // children still to visit keep their indexes.
        for (i in childCount - 1 downTo 0) {
            val view = rootView.getChildAt(i)
            if (view is CloseAppAnimationView) {
                view.dismiss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) return super.onKeyDown(keyCode, event)
        // With Ctrl held, A, B, P and S run shortcuts. Without it, Tab and gamepad buttons move
        // focus and number keys open favorites. Any other key goes to super, which in the default
        // key mode may start a search.
        val handled = if (event.isCtrlPressed) {
            when (keyCode) {
                KeyEvent.KEYCODE_A -> {
                    (ScopeUtils.getScope(this).get(QuickActions::class, null, null) as QuickActions).run()
                    true
                }
                KeyEvent.KEYCODE_B -> {
                    navigationState().showPanel(false)
                    true
                }
                KeyEvent.KEYCODE_P -> {
                    (ScopeUtils.getScope(this).get(PickerLauncher::class, null, null) as PickerLauncher).open(null, LaunchSource.UNKNOWN)
                    true
                }
                KeyEvent.KEYCODE_S -> {
                    SettingsActivity.open(this, null)
                    true
                }
                else -> false
            }
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_TAB, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2 -> {
                    val st = navigationState()
                    // Focus goes to whatever target the navigation state picks.
                    st.focus(st.focusTarget())
                    true
                }
                // Number keys 1 to 9 open the matching favorite
                in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 -> {
                    // keyCode - KEYCODE_1 + 1 maps KEYCODE_1 to 1 and KEYCODE_9 to 9.
                    navigationState().launchFavorite(gridController, keyCode - KeyEvent.KEYCODE_1 + 1)
                    true
                }
                else -> false
            }
        }
        if (handled) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyShortcut(keyCode, event)
    }

    override fun onGlobalLayout() {
        // The listener removes itself first, so this runs once per activity. layoutReady is set
        // even if the activity was destroyed, but nothing else runs then.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        layoutReady = true
        if (isDestroyed) return
        updateInsets(false)
        // Here the decor view is laid out, so its window token may now exist for the wallpaper
        // offset.
        refreshWindowToken()
    }

    override fun onAttachedToWindow() {
        // The token can become available on attach, before the first global layout.
        refreshWindowToken()
    }

    /**
     * Back always goes home and reports itself handled, so the activity never finishes from a back
     * press.
     */
    override fun onBackNavigation(): Boolean {
        homeButtonTracker.goHome(false)
        return true
    }

    /**
     * Called for the typed keys of the default key mode. The search page opens and any query is
     * put in the field with the caret at its end, or fully selected when asked.
     */
    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        navigationState().showSearch()
        if (initialQuery != null) {
            val controller = searchController
            controller.searchField.setText(initialQuery)
            controller.searchField.setSelection(initialQuery.length)
            if (selectInitialQuery) {
                controller.searchField.selectAll()
            }
        }
    }

    override fun onResume() {
        MyDialog.ShowMyMsg(this)
        super.onResume()
        // The tracker gets the current source on resume, and onPause sets it to null, so it holds
        // a value only while resumed.
        lifecycleHelper.update(lifecycleHelper.source.current())
    }

    override fun getSystemUiFlags(): Int {
        // With light bars the navigation bar is hidden too; otherwise the layout only extends
        // behind it.
        return if (lightStatusBar) {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    override fun getScreenType() = ScreenType.HOME

    override fun getContentContainer(): ViewGroup = rootView

    override fun onProStatusChanged(change: ProStatusChange) {
        updateStatusBarVisibility()
    }

    /**
     * The status bar is hidden when HIDE_STATUS_BAR is on for a pro user, or whenever light bars
     * are in use. With the preference on for a non-pro user under dark bars it stays shown.
     * Nothing happens unless the value changes, and clearStatusBar runs only when the bar is shown
     * again.
     */
    fun updateStatusBarVisibility() {
        val hideStatusBar = settingsPrefs().getBoolean("dralalio.launcher.key.HIDE_STATUS_BAR", false)
        val hidden = (hideStatusBar && changelogManager.isPro()) || lightStatusBar
        if (statusBarHidden != hidden) {
            statusBarHidden = hidden
            if (!hidden) {
                clearStatusBar()
            }
            applyStatusBarHidden(hidden)
        }
    }

    override fun hasOpaqueStatusBar(): Boolean {
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // onNewIntent reads this to decide whether a home press came while the window was focused.
        windowFocused = hasFocus
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // true forces the grid insets to be applied again even when their values have not changed.
        updateInsets(true)
    }

    override fun onStop() {
        super.onStop()
        val tracker = homeButtonTracker
        // Records the stop time that onStart compares against; widget listening stops only on
        // platforms where listensOnlyWhileStarted holds.
        tracker.lastStop = System.currentTimeMillis()
        if (tracker.started) {
            tracker.started = false
        }
        if (PlatformFeatures.listensOnlyWhileStarted) {
            widgetBinder.setListening(false)
        }
    }

    override fun onPause() {
        lifecycleHelper.update(null)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        val sbView = scrollbarView
        // The offset is negative, so the hidden position is material72 above the resting place.
        // The animation snaps straight to it rather than animating.
        val sbHeight = -ContextExtensions.dimension(sbView.context, dralalio.launcher.R.dimen.material72)
        sbView.hiddenOffset = sbHeight
        sbView.offsetAnimation.let {
            it.start = 0f
            it.end = sbHeight
            it.snap = true
            it.apply()
        }
        sbView.invalidate()
        val tracker = homeButtonTracker
        tracker.lastStart = System.currentTimeMillis()
        // lastStop is read once per stop–start pair and then cleared.
        if (!tracker.started) {
            tracker.started = true
            val lastStop = tracker.lastStop
            if (lastStop != null) {
                tracker.lastStop = null
                // After a longer absence, return to the home page
                if (tracker.lastStart > lastStop + 3000L) {
                    val screenType = tracker.navigation.currentScreen()
                    // Only the HOME, ALL and SEARCH pages are reset. For the latter two the screen
                    // is also reset and the grid runnable is posted to run after the next layout.
                    if (screenType == PageType.HOME || screenType == PageType.ALL || screenType == PageType.SEARCH) {
                        tracker.goHome(true)
                        if (screenType != PageType.HOME) {
                            ScopeUtils.launch(LifecycleExtensions.lifecycleScope(tracker.activity), null, 0, ResetScreenBlock(tracker, null), 3, null)
                            val grid = tracker.activity.gridController
                            grid.recyclerView.post(GridRunnable(grid, 2))
                        }
                    }
                }
            }
        }
        if (PlatformFeatures.listensOnlyWhileStarted) {
            widgetBinder.setListening(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val grid = gridController
        // Clearing the adapter and the drag helper releases the recycler's links to them.
        grid.recyclerView.adapter = null
        grid.dragHelper.attachToRecyclerView(null)
        val manager = widgetManager
        val binder = widgetBinder
        binder.setListening(false)
        // Drops every weak reference that points to this binder, then removes the manager from the
        // binder, undoing the linking from onCreate.
        manager.binderRefs.removeAll(ReferencePredicate(binder))
        binder.managers.remove(manager)
        settingsPrefs().unregisterOnSharedPreferenceChangeListener(this)
        changelogManager.removeListener(this)
        layoutState.listeners.remove(insetsListener)
    }

    lateinit var guidelineEnd: Guideline

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only vertical bounds count: a width-only change does not run updateInsets.
        if (!layoutReady) return
        if (oldTop != top || oldBottom != bottom) {
            updateInsets(false)
        }
    }

    /**
     * Turns the current insets into guideline positions, scrim sizes, fade heights, layout-state
     * paddings and grid insets, then requests a new layout. checkTouchMode forces the grid insets
     * to be applied again.
     */
    fun updateInsets(checkTouchMode: Boolean) {
        DebugLog.log("onInsetsOrHeightChanged")
        val ls = layoutState
        val systemInsets = ls.systemInsets
        val statusBarHeight = systemInsets.top
        val navBarBottom = systemInsets.bottom
        // The names are swapped on purpose: navBarRight holds the start-side inset and navBarLeft
        // the end-side one. In LTR with a right inset of 48, navBarLeft is 48.
        val navBarRight = if (RtlState.isRtl) systemInsets.right else systemInsets.left
        val navBarLeft = if (RtlState.isRtl) systemInsets.left else systemInsets.right

        guidelineTop.let { gl ->
            val params = gl.layoutParams as ConstraintLayout.LayoutParams
            if (params.guideBegin != statusBarHeight) {
                params.guideBegin = statusBarHeight
                gl.layoutParams = params
            }
        }
        guidelineBottom.let { gl ->
            val params = gl.layoutParams as ConstraintLayout.LayoutParams
            if (params.guideEnd != navBarBottom) {
                params.guideEnd = navBarBottom
                gl.layoutParams = params
            }
        }
        guidelineEnd.let { gl ->
            val params = gl.layoutParams as ConstraintLayout.LayoutParams
            // The end guideline leaves room for the scrollbar plus the end-side system inset.
            val end = ContextExtensions.dimenPixelSize(this, dralalio.launcher.R.dimen.scrollbar_width) + navBarLeft
            if (params.guideEnd != end) {
                params.guideEnd = end
                gl.layoutParams = params
            }
        }
        // The larger of the navigation bar and the IME wins. With a bar of 48 and an IME of 700,
        // 700 plus the minimum padding is used, and the result is raised to at least the gesture
        // inset.
        val finalBottomInset = Math.max(ls.systemInsets.bottom, ls.imeHeight)
        var bottomRowHeight = ContextExtensions.dimenPixelSize(this, dralalio.launcher.R.dimen.home_activity_min_bottom_padding) + finalBottomInset
        val eqBottom = ls.gestureInsets.bottom
        if (bottomRowHeight < eqBottom) bottomRowHeight = eqBottom
        // The top scrim is 2.5 times the status bar, so 24 gives 60, and it is raised to at least
        // the top gesture inset.
        var topScrimHeight = (statusBarHeight * 2.5).toInt()
        val eqTop = ls.gestureInsets.top
        if (topScrimHeight < eqTop) topScrimHeight = eqTop
        scrimViewTop.let { scrim ->
            val params = scrim.layoutParams
            params.height = topScrimHeight
            scrim.layoutParams = params
        }
        val scrimMaxHeight = ContextExtensions.dimension(this, dralalio.launcher.R.dimen.max_gesture_nav_bar_size)
        // The bottom scrim is shown and sized only when the bottom inset exceeds
        // max_gesture_nav_bar_size.
        val scrimBottomVisible = navBarBottom > scrimMaxHeight
        scrimViewBottom.visibility = if (scrimBottomVisible) View.VISIBLE else View.GONE
        if (scrimBottomVisible) {
            scrimViewBottom.let { scrim ->
                val params = scrim.layoutParams
                params.height = bottomRowHeight
                scrim.layoutParams = params
            }
        }
        scrollbarView.let { sv ->
            val topPadding = (statusBarHeight * 1.5F).toInt()
            val bottomPadding = if (scrimBottomVisible) bottomRowHeight else 0
            if (sv.topFadeHeight != topPadding) {
                sv.topFadeHeight = topPadding
                sv.topFadeEnabled = topPadding != 0
                sv.dirtyFlags = sv.dirtyFlags or 1
            }
            if (sv.bottomFadeHeight != bottomPadding) {
                sv.bottomFadeHeight = bottomPadding
                sv.bottomFadeEnabled = bottomPadding != 0
                sv.dirtyFlags = sv.dirtyFlags or 2
            }
            if (sv.dirtyFlags != 0) {
                sv.invalidate()
            }
        }
        layoutState.let { s ->
            val height = rootView.height
            DebugLog.log("onHeightOrInsetsChanged")
            s.rootHeight = height
            s.toolbarMarginVertical = ContextExtensions.dimensionValue(s.context, dralalio.launcher.R.dimen.toolbar_box_margin_vertical).toInt()
            // actionBarSize is read from the theme, and the finally block recycles the typed array
            // even if the read throws.
            val array = s.context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            val actionBarSize = try {
                array.getDimension(0, 0f)
            } finally {
                array.recycle()
            }
            s.toolbarHeight = ContextExtensions.dimenPixelOffset(s.context, dralalio.launcher.R.dimen.material8) + actionBarSize.toInt()
            val oldTopPadding = s.topPadding
            // The top padding is half the height below the status bar minus 150dp, then clamped to
            // at least the status bar, at least the minimum and at most the maximum. With root
            // 2000, top 80 and density 2.75, 960 − 412.5 rounds to 548.
            val halfFreeHeight = (s.rootHeight - s.systemInsets.top) * 0.5f
            var allAppsTop = (-150 * s.density + halfFreeHeight).roundToInt()
            if (allAppsTop < s.systemInsets.top) {
                allAppsTop = s.systemInsets.top
            }
            val allAppsTopMin = ContextExtensions.dimenPixelOffset(s.context, dralalio.launcher.R.dimen.home_screen_top_padding_min)
            if (allAppsTop < allAppsTopMin) {
                allAppsTop = allAppsTopMin
            }
            val allAppsTopMax = ContextExtensions.dimenPixelOffset(s.context, dralalio.launcher.R.dimen.home_screen_top_padding_max)
            s.topPadding = if (allAppsTop > allAppsTopMax) allAppsTopMax else allAppsTop
            val percentage = s.preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1.0f)
            // The favorites padding is the saved fraction of its maximum, 1.0 by default, passed
            // through the state's clamp.
            s.favoritesTopPadding = s.clampFavoritesPadding((s.maxFavoritesTopPadding() * percentage).roundToInt())
            // Every listener gets onLayoutChanged on each call. The top-padding pair runs only
            // when the padding changed, one listener at a time.
            for (listener in s.listeners) {
                listener.onLayoutChanged(s)
            }
            if (s.topPadding != oldTopPadding) {
                DebugLog.log("onTopPaddingChanged")
                for (listener in s.listeners) {
                    listener.onTopPaddingChanged()
                    listener.afterTopPaddingChanged()
                }
            }
        }

        // Search layout and clip bounds both read the toolbar sizes computed just above, so they
        // must come after that block.
        searchController.updateLayout()

        updateClipBounds()

        val iu = gridController
        // Whether the grid was at its first item is captured before the insets change, so the top
        // can be restored after the padding moves.
        val wasAtTop = iu.firstVisiblePosition() == 0
        if (iu.topInset != statusBarHeight ||
            iu.bottomInset != bottomRowHeight ||
            iu.startInset != navBarRight ||
            iu.endInset != navBarLeft ||
            checkTouchMode
        ) {
            iu.topInset = statusBarHeight
            iu.bottomInset = bottomRowHeight
            iu.startInset = navBarRight
            iu.endInset = navBarLeft
            iu.applyInsets()
            // The grid scrolls back to 0 only if it was at the top and its scroller sits at 0,
            // which keeps the first row visible under the new padding.
            if (wasAtTop && iu.scroller.position == 0) {
                iu.recyclerView.scrollToPosition(0)
            }
        }

        rootView.requestLayout()
        rootView.invalidate()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!isDestroyed) {
            val ls = layoutState
            val prevInsets = ls.windowInsets
            ls.windowInsets = insets
            // Ignoring visibility gives the bar sizes even while the bars are hidden, so the
            // layout does not jump when they toggle.
            ls.systemInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (ls.imeHeight != imeInset) {
                ls.imeHeight = imeInset
                // IME listeners are called only when the IME height actually changes.
                for (l in ls.listeners) l.onImeHeightChanged(ls)
            }
            ls.gestureInsets = if (PlatformFeatures.supportsGestureInsets) {
                insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            } else Insets.NONE
            // The insets are handed back unconsumed, and updateInsets runs only when they differ
            // from before and layoutReady is set.
            if (prevInsets != insets && layoutReady) {
                updateInsets(false)
            }
        }
        return insets
    }

    fun updateClipBounds() {
        val state = searchController
        // While search is expanded and not collapsing, the scrollbar view is clipped from the
        // middle of the toolbar down; with status 80, margin 24 and toolbar 176, the clip starts
        // at 192. Otherwise the clip is cleared.
        val bounds = if (state.expanded && !state.collapsing) {
            val ls = layoutState
            val top = ls.systemInsets.top + ls.toolbarMarginVertical +
                    ls.toolbarHeight / 2
            Rect(0, top, scrollbarView.width, scrollbarView.height)
        } else {
            null
        }
        scrollbarView.clipBounds = bounds
    }

    fun updateOrientation() {
        // Tablets, or the landscape preference, allow any orientation; other devices ignore the
        // rotation sensor.
        requestedOrientation = if (settingsPrefs().getBoolean("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE", false) || resources.getBoolean(dralalio.launcher.R.bool.is_tablet)) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only three keys trigger updates here. The wallpaper shift change runs in the lifecycle
        // scope.
        when (key) {
            "dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE" -> updateOrientation()
            "dralalio.launcher.key.HIDE_STATUS_BAR" -> updateStatusBarVisibility()
            "dralalio.launcher.key.SHIFT_WALLPAPER" -> ScopeUtils.launch(LifecycleExtensions.lifecycleScope(this), null, 0, ShiftWallpaperChangedBlock(this, null), 3, null)
        }
    }

    /**
     * Starts false and follows onWindowFocusChanged.
     */
    var windowFocused = false

    fun refreshWindowToken() {
        // peekDecorView does not create the decor, and the method returns when there is no token
        // yet; that is why it runs from both onAttachedToWindow and onGlobalLayout.
        val decorView = window.peekDecorView()
        val windowToken = decorView?.windowToken ?: return
        settingsTheme().applyWallpaperOffset(windowToken)
    }
}
