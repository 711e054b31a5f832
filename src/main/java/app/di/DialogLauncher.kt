package app.di

/**
 * A dialog as the manager keeps it (the model): it builds its on-screen [Transaction] for a host.
 * The manager links each dialog to the one it covers ([previous]), which comes back after it.
 */
abstract class DialogLauncher {

  /** The kind of host the dialog is bound to, once shown. */
  var policy: DialogHostKind? = null

  /** Set once the manager has closed it; cleared when it is shown again. */
  var dismissed = false

  var previous: DialogLauncher? = null

  var dismissOnError = true

  var tag: Any? = null

  /** The on-screen dialog last built from this one. */
  var shownDialog: Transaction<*>? = null

  /** Whether the user may cancel it by tapping outside or pressing back. */
  open val isDismissable: Boolean get() = true

  /** Called once when the manager closes a cancellable dialog; subclasses end their waits here. */
  open fun onDismiss() = Unit

  /** Called once whenever the manager closes it: its on-screen dialog goes too. */
  open fun onShown() {
    val dialog = shownDialog ?: return
    shownDialog = null
    if (!dialog.isClosing) dialog.dismiss()
  }

  /** The dialog to show once this one closes. */
  open fun next(): DialogLauncher? = previous

  abstract suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher>
}
