/*
 * Keeps one current dialog in a LiveData and links each newly shown dialog to the one it replaces
 * through previous. Dismissing moves on with next(). The show methods build a SpannableMessage or
 * SelectionDialog around a Transaction.Launcher and hand it to updateDialog. That call closes the
 * current dialog and publishes the new one. The suspending variants wait up to 300000 ms and
 * dismiss their dialog on the main dispatcher when the wait is cancelled or times out.
 * updateDialogState chains host builds through job so they run one after another.
 */
package dralalio.launcher.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.di.DialogHostKind
import app.di.ConfirmableDialog
import app.di.DialogHost
import app.di.DialogLauncher
import app.di.ScreenMetrics
import app.di.DialogManager
import app.di.DialogObserver
import app.di.DialogResult
import app.di.Transaction
import app.di.SelectionDialog
import app.di.SpannableMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class DialogManagerImpl(
  context: Context,
  scope: CoroutineScope,
  placements: ScreenMetrics
) : DialogManager {

  private val context: Context = context

  private val scope: CoroutineScope = scope

  private val options: ScreenMetrics = placements

  /**
   * Last build started by updateDialogState; each new build joins it first, so builds finish in
   * call order.
   */
  private var job: Job? = null

  /**
   * Dialog now in front, or null when none is shown; forever observers and host observers see each
   * replacement.
   */
  private val currentDialog: MutableLiveData<DialogLauncher> = MutableLiveData()

  override fun showDialog(
    allowConfirmation: Boolean,
    closeBehavior: DialogHostKind?,
    consumer: SpannableMessage.DialogBuilder.() -> Unit,
  ): DialogLauncher = SpannableMessage(context, Transaction.Launcher(this, options), allowConfirmation, consumer)
    .also { updateDialog(it, closeBehavior) }

  override fun hideDialog(dismissOnly: Boolean): Boolean = dismiss(null, dismissOnly)

  override suspend fun <ItemId> showItems(function: SelectionDialog<ItemId>.DialogBuilder.() -> Unit): Collection<ItemId> {
    // On timeout withTimeoutOrNull yields null and the elvis turns it into an empty list, so a
    // timeout looks the same as an empty selection.
    val launcher = Transaction.Launcher(this, options)
    // Waits at most five minutes for a selection
    return withTimeoutOrNull(300000) {
      suspendCancellableCoroutine<Collection<ItemId>> { continuation ->
        val builder = SelectionDialog<ItemId>(context, launcher) {
          function()
          onSelected { continuation.resume(it) }
        }.also {
          it.dismissOnError = false
        }

        // Closes the dialog when the wait is cancelled or times out
        continuation.invokeOnCancellation { scope.launch(Dispatchers.Main) { dismiss(builder, false) } }
        updateDialog(builder, null)
      }
    } ?: emptyList()
  }

  override fun dismissFromHost(lifecycle: DialogHost, clearPrevious: Boolean): Boolean {
    if (clearPrevious)
      // Detaches the current dialog from the one it replaced before dismissing it.
      currentDialog.value?.previous = null

    // With dismissOnly true a ConfirmableDialog stays open, and only a dialog whose policy equals
    // the host's closeBehavior is closed.
    return dismiss(dismissOnly = true, behavior = lifecycle.closeBehavior())
  }

  override fun isDialogShowing(): Boolean = currentCredentials() != null

  override fun currentCredentials(): DialogLauncher? = currentDialog.value

  override fun observeDialog(callback: Observer<DialogLauncher>) {
    currentDialog.observeForever(callback)
  }

  override fun observeLifecycle(lifecycle: DialogHost) {
    currentDialog.observe(lifecycle, DialogObserver(lifecycle, this))
  }

  override fun <ItemId> showResult(builder: SelectionDialog<ItemId>.DialogBuilder.() -> Unit) {
    updateDialog(SelectionDialog(context, Transaction.Launcher(this, options), builder), null)
  }

  override suspend fun showResultDialog(
    confirmable: Boolean,
    behavior: DialogHostKind?,
    function: SpannableMessage.DialogBuilder.() -> Unit,
  ): DialogResult {
    val launcher = Transaction.Launcher(this, options)
    // Waits at most five minutes for a result
    val result = withTimeoutOrNull(300000) {
      suspendCancellableCoroutine<DialogResult> { continuation ->
        val dialog = SpannableMessage(context, launcher, confirmable) {
          function()
          // The isActive check stops a later close, or one after cancellation, from resuming the
          // continuation a second time, which would throw.
          setOnDialogClosed { _, result -> if (continuation.isActive) continuation.resume(result) }
        }.also {
          it.dismissOnError = false
        }

        // Closes the dialog when the wait is cancelled or times out
        continuation.invokeOnCancellation { scope.launch(Dispatchers.Main) { dismiss(dialog, false) } }
        updateDialog(dialog, behavior)
      }
    }

    // A timeout gives NEUTRAL.
    return result ?: DialogResult.NEUTRAL
  }

  /**
   * Does nothing for a host of kind NONE or for a dialog already bound to another kind; otherwise
   * binds the dialog to this kind and marks it not dismissed.
   */
  fun updateDialogState(lifecycle: DialogHost, dialog: DialogLauncher) {
    val dialogState = lifecycle.closeBehavior()
    if (dialogState == DialogHostKind.NONE)
      return

    val dialogPolicy = dialog.policy
    if (dialogPolicy != null && dialogPolicy != dialogState)
      return

    dialog.policy = dialogState
    dialog.dismissed = false

    val old = job
    job = scope.launch {
      old?.join()

      val options = dialog.build(lifecycle)
      // If another dialog took its place while building, the built result is dismissed rather than
      // given to the host.
      if (currentDialog.value == dialog)
        lifecycle.onClosed(options)
      else
        options.dismiss()
    }
  }

  override fun dismiss(target: DialogLauncher?, dismissOnly: Boolean, behavior: DialogHostKind?): Boolean {
    val dialog = currentDialog.value ?: return false
    // A null target or behavior matches any current dialog.
    if (target != null && target != dialog) return false
    if (behavior != null && behavior != dialog.policy) return false
    if (dismissOnly && dialog is ConfirmableDialog) return false

    // The dismissed flag makes the close callbacks run once per dialog, even if dismiss is called
    // again.
    if (!dialog.dismissed) {
      dialog.dismissed = true

      if (dialog.isDismissable)
        dialog.onDismiss()

      dialog.onShown()
    }

    // The callbacks above may already have replaced the current dialog; advance only if it is
    // still this one.
    if (currentDialog.value == dialog) {
      currentDialog.value = currentDialog.value?.next()
    }

    return true
  }

  /**
   * Showing B over A sets B.previous to A, runs A's close callbacks once and then publishes B,
   * without calling next() on A.
   */
  override fun updateDialog(dialog: DialogLauncher, behavior: DialogHostKind?) {
    behavior?.let { dialog.policy = it }
    currentDialog.value?.let {
      dialog.previous = it

      if (!it.dismissed) {
        it.dismissed = true

        if (it.isDismissable)
          it.onDismiss()

        it.onShown()
      }
    }
    currentDialog.value = dialog
  }

  companion object
}
