package dralalio.launcher.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.di.CloseBehavior
import app.di.DialogHost
import app.di.DialogManager
import app.di.RequestingActivity
import app.di.Transaction
import org.koin.core.context.GlobalContext

/**
 * Base of the app's screens (HomeActivity): hosts the dialog manager's dialogs, drawn in a
 * container above the screen's content, and closes them on back.
 */
abstract class ScreenActivity : RequestingActivity(), DialogHost {

  val dialogManager: DialogManager by lazy { GlobalContext.get().get<DialogManager>() }

  private var dialogContainer: FrameLayout? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    dialogManager.observeLifecycle(this)
  }

  override fun closeBehavior(): CloseBehavior = CloseBehavior.DEFAULT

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
}
