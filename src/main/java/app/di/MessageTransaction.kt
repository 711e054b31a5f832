package app.di

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import b.SheetBase
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A message dialog on the screen, built by SpannableMessage: title, message, optional image and
 * content view, a positive and a negative button. A button runs its action, then closes the
 * dialog; the close callback gets which button closed it, NEUTRAL when none did.
 */
class MessageTransaction(
  host: DialogHost,
  model: SpannableMessage,
  launcher: Launcher,
  val result: SpannableMessage.BuilderResult,
) : SheetBase<SpannableMessage>(host, model, launcher, R.layout.dialog_sheet_message) {

  /** Runs the buttons' actions; on the main thread, at once when already there. */
  val scope = CoroutineScope(Dispatchers.Main.immediate)

  var closeReason = DialogResult.NEUTRAL

  private var closedCallbackRun = false

  val titleView: TextView = sheetView.findViewById(R.id.header_text_view)!!
  val messageView: TextView = sheetView.findViewById(R.id.message_text_view)!!
  val imageView: ImageView = sheetView.findViewById(R.id.large_image_view)!!
  val contentContainer: ViewGroup = sheetView.findViewById(R.id.content_container)!!
  val positiveButton: TextView = sheetView.findViewById(R.id.positive_button)!!
  val negativeButton: TextView = sheetView.findViewById(R.id.negative_button)!!

  init {
    titleView.text = result.fullTitle
    messageView.visibility = if (result.message != null) View.VISIBLE else View.GONE
    messageView.text = result.message
    if (result.allowLinksInMessage) messageView.movementMethod = LinkMovementMethod.getInstance()
    imageView.visibility = if (result.largeImage != null) View.VISIBLE else View.GONE
    imageView.setImageDrawable(result.largeImage)
    if (result.contentViewLayoutRes != 0) {
      val content = layoutInflater.inflate(result.contentViewLayoutRes, contentContainer, false)
      contentContainer.addView(content)
      result.onContentViewInitialized?.invoke(this, content)
    }
    // The positive button shows up to three lines: its text, then the secondary and tertiary ones.
    val positiveText = listOfNotNull(result.positiveButtonText, result.positiveButtonSecondaryText, result.positiveButtonTertiaryText)
    positiveButton.visibility = if (positiveText.isNotEmpty()) View.VISIBLE else View.GONE
    positiveButton.text = positiveText.joinToString("\n")
    positiveButton.setOnClickListener { press(DialogResult.POSITIVE, it, result.onPositiveButtonPressed) }
    negativeButton.visibility = if (result.negativeButtonText != null) View.VISIBLE else View.GONE
    negativeButton.text = result.negativeButtonText
    negativeButton.setOnClickListener { press(DialogResult.NEGATIVE, it, result.onNegativeButtonPressed) }
  }

  fun press(reason: DialogResult, view: View, action: (suspend (MessageTransaction, View) -> Unit)?) {
    if (isDismissing) return
    closeReason = reason
    scope.launch {
      action?.invoke(this@MessageTransaction, view)
      if (reason == DialogResult.POSITIVE) {
        if (result.positiveButtonClearsPreviousDialog) model.previous = null
        // A dialog group shares its tag: the covered dialogs of this group are not shown again.
        if (result.positiveButtonClearsDialogGroupFromBackstack) {
          while (model.previous != null && model.previous?.tag == model.tag) model.previous = model.previous?.previous
        }
      }
      if (!isDismissing) dismiss()
    }
  }

  override fun shouldAnimateHide(): Boolean = result.fullyExpandOnOpen

  /** The views go once, however the dialog closed: then the close callback runs. */
  override fun removeViews() {
    super.removeViews()
    if (closedCallbackRun) return
    closedCallbackRun = true
    result.onDialogClosed?.invoke(this, closeReason)
  }
}
