package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * A dialog on the screen, built by its model for a host and drawn in the host's dialog container
 * (no Window of its own). Subclasses (SheetBase) make the root; [dialogView] inflates the layout
 * that [sheetTopInset] names into it.
 */
abstract class Transaction<DM : DialogLauncher>(
  @JvmField val host: DialogHost,
  @JvmField val model: DM,
  @JvmField val launcher: Launcher,
) : ViewTreeObserver.OnGlobalLayoutListener {

  @JvmField val context: Context = host.getContext()

  @JvmField val layoutInflater: LayoutInflater = LayoutInflater.from(context)

  @JvmField val screenMetrics: ScreenMetrics = launcher.screenMetrics

  /** Set by the first dismiss(), whoever calls it. */
  var isClosing = false

  init {
    model.shownDialog = this
  }

  /** The dialog's layout resource, inflated into [dialogRoot]. */
  abstract fun sheetTopInset(): Int

  abstract fun dialogRoot(): ViewGroup

  fun dialogView(): ViewGroup {
    val view = layoutInflater.inflate(sheetTopInset(), dialogRoot(), false) as ViewGroup
    dialogRoot().addView(view)
    return view
  }

  open fun allowCancel(): Boolean = model.isDismissable

  /** Closes the dialog; closed by the user, it tells the manager, which moves to the next one. */
  open fun dismiss() = closeModel()

  /** Runs once on the first layout after the host showed the dialog. */
  override fun onGlobalLayout() {
    dialogRoot().viewTreeObserver.removeOnGlobalLayoutListener(this)
  }

  /** Runs when the dialog has left the screen, also when the user swiped it away. */
  open fun onSheetHidden() {
    if (!isClosing) closeModel()
    if (model.shownDialog == this) model.shownDialog = null
  }

  private fun closeModel() {
    isClosing = true
    if (!model.dismissed) launcher.manager.dismiss(model, false, null)
  }

  /** What every dialog is built with: the manager that keeps it and the screen metrics. */
  class Launcher(@JvmField val manager: DialogManager, @JvmField val screenMetrics: ScreenMetrics)
}
