package app.di

import androidx.lifecycle.Observer

/**
 * The dialog manager (DialogManagerImpl, a Koin single): keeps the current dialog and hands it to
 * the screen that hosts dialogs (DialogHost).
 */
interface DialogManager {

  /** Shows a message dialog built by [consumer]. */
  fun showDialog(
    allowConfirmation: Boolean = false,
    closeBehavior: DialogHostKind? = null,
    consumer: SpannableMessage.DialogBuilder.() -> Unit,
  ): DialogLauncher

  fun hideDialog(dismissOnly: Boolean = false): Boolean

  /** Shows a choice dialog and waits for the chosen ids (empty when closed without a choice). */
  suspend fun <ItemId> showItems(function: SelectionDialog<ItemId>.DialogBuilder.() -> Unit): Collection<ItemId>

  /** Closes the current dialog of [lifecycle]'s kind, as back does. */
  fun dismissFromHost(lifecycle: DialogHost, clearPrevious: Boolean): Boolean

  fun isDialogShowing(): Boolean

  fun currentCredentials(): DialogLauncher?

  fun observeDialog(callback: Observer<DialogLauncher>)

  /** Hands each current dialog to [lifecycle] while it is started. */
  fun observeLifecycle(lifecycle: DialogHost)

  fun <ItemId> showResult(builder: SelectionDialog<ItemId>.DialogBuilder.() -> Unit)

  /** Shows a message dialog and waits for the button chosen (NEUTRAL when closed without one). */
  suspend fun showResultDialog(
    confirmable: Boolean = false,
    behavior: DialogHostKind? = null,
    function: SpannableMessage.DialogBuilder.() -> Unit,
  ): DialogResult

  fun dismiss(target: DialogLauncher? = null, dismissOnly: Boolean = false, behavior: DialogHostKind? = null): Boolean

  /** Makes [dialog] the current dialog; the one it covers comes back when it closes. */
  fun updateDialog(dialog: DialogLauncher, behavior: DialogHostKind? = null)
}
