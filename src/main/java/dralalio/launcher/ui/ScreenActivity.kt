package dralalio.launcher.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.di.DialogHostKind
import app.di.DialogHost
import app.di.DialogManager
import app.di.ExecutorProvider
import app.di.FabCallback
import app.di.HomeLifecycleManager
import app.di.ItemKey
import app.di.LauncherConfig
import app.di.PromptSource
import app.di.RequestingActivity
import app.di.ScreenNavigator
import app.di.ThemeState
import app.di.Timer
import app.di.Transaction
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject

/**
 * Base of the app's screens (HomeActivity): hosts the dialog manager's dialogs, drawn in a
 * container above the screen's content, and closes them on back.
 */
abstract class ScreenActivity : RequestingActivity(), DialogHost, FabCallback {

  val dialogManager: DialogManager by lazy { GlobalContext.get().get<DialogManager>() }

  private val theme: LauncherConfig by inject()
  private val preferences: SharedPreferences by inject()
  private val navigator: ScreenNavigator by inject()
  private val lifecycleHost: Timer by inject()

  /** The lifecycle listeners (prompt sources) this screen tells of its starts. */
  val activityCallbacks = ActivityCallbacks()

  /** The view behind the status bar; a hidden bar hides it too. */
  var topScrimView: View? = null

  /** The system bars draw dark icons (set from the wallpaper's theme attribute). */
  var lightSystemBars = false

  /** The status bar is hidden now (applyStatusBarHidden). */
  var statusBarHidden = false

  private var dialogContainer: FrameLayout? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    dialogManager.observeLifecycle(this)
  }

  override fun closeBehavior(): DialogHostKind = DialogHostKind.DEFAULT

  override fun onClosed(dialog: Transaction<*>) {
    val root = dialog.dialogRoot()
    root.viewTreeObserver.addOnGlobalLayoutListener(dialog)
    root.requestLayout()
  }

  override fun getContext(): Context = this

  override fun getActivity(): Activity = this

  /** A full-size container over the content view, added again if setContentView removed it. */
  override fun dialogWindowHolder(): ViewGroup {
    val container = dialogContainer ?: FrameLayout(this).also { dialogContainer = it }
    if (container.parent == null) {
      findViewById<ViewGroup>(android.R.id.content)!!
        .addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    return container
  }

  override fun inputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

  /** Back closes the current dialog first, then goes to the screen's own back handling. */
  override fun onBackPressed() {
    if (dialogManager.dismissFromHost(this, false)) return
    if (!onBackNavigation()) super.onBackPressed()
  }

  /** The screen's own back handling; true when it handled back. */
  open fun onBackNavigation(): Boolean = false

  override fun onStart() {
    super.onStart()
    activityCallbacks.onStart(dialogManager)
  }

  /** The app's state changes the screen follows (new themes). */
  val appComponent: ThemeState
    get() = themeState ?: ThemeState(theme).also { themeState = it }

  /** A new theme: the list's rows are bound again in its colours. */
  open fun refreshHome() {
    navigator.dataAdapter.notifyItemRangeChanged(0, navigator.dataAdapter.itemCount)
  }

  /** The wallpaper colours and themes. */
  fun settingsTheme(): LauncherConfig = theme

  /** The app's preferences (keys dralalio.launcher.key.*). */
  fun settingsPrefs(): SharedPreferences = preferences

  /** The screens and the list shown on them. */
  fun navigationState(): ScreenNavigator = navigator

  /** The app-wide activity broker. */
  fun screenNavigatorHost(): HomeLifecycleManager = lifecycleHost as HomeLifecycleManager

  /** The button may show again while the screen is not finishing. */
  override fun canShowFab(): Boolean = !isFinishing && !isDestroyed

  /** Flags added to the decor's system UI visibility while the status bar is hidden. */
  open fun getSystemUiFlags(): Int = 0

  /** The key of the screen this activity shows; null for a screen outside the home list. */
  open fun getScreenType(): ItemKey? = null

  /** The view that holds the screen's content. */
  open fun getContentContainer(): ViewGroup = findViewById(android.R.id.content)!!

  /** Whether the status bar is drawn over an opaque colour (no scrim needed behind it). */
  open fun hasOpaqueStatusBar(): Boolean = true

  /** Gives the status bar back its default look before it is shown again. */
  fun clearStatusBar() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    topScrimView?.visibility = View.VISIBLE
  }

  /** Hides or shows the status bar (with the screen's system UI flags while hidden). */
  fun applyStatusBarHidden(hidden: Boolean) {
    val decorView = window.decorView
    var visibility = decorView.systemUiVisibility
    visibility = if (hidden) visibility or View.SYSTEM_UI_FLAG_FULLSCREEN or getSystemUiFlags()
    else visibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or getSystemUiFlags()).inv()
    decorView.systemUiVisibility = visibility
    if (hidden) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      if (!hasOpaqueStatusBar()) topScrimView?.visibility = View.GONE
    }
  }

  /**
   * Tells the registered lifecycle listeners when the screen starts: each prompt source runs its
   * periodic check, then an update prompt shows its dialog if the check found this build must update.
   */
  class ActivityCallbacks {
    private val registered = ArrayList<HomeActivityLifecycleCallbacks>()

    fun register(callbacks: HomeActivityLifecycleCallbacks) {
      if (!registered.contains(callbacks)) registered.add(callbacks)
    }

    fun onStart(dialogManager: DialogManager) {
      for (callbacks in registered) {
        for (listener in ArrayList(callbacks.listeners)) {
          (listener as? PromptSource)?.checkPeriodically()
          (listener as? ExecutorProvider)?.showUpdateDialog(dialogManager)
        }
      }
    }
  }

  companion object {
    /** One for the app: the wallpaper controller keeps its listeners. */
    private var themeState: ThemeState? = null
  }
}
