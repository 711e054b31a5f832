/*
 * Fills a dialog builder with the given title, puts the log text in as its message, and puts the
 * system OK label on its negative button.
 */
package app.di

/** A dialog showing a notification log. */
class NotificationLogDialog(private val title: CharSequence, private val text: String) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitle(title)
        builder.setMessage(text, false)
        builder.setNegativeButtonRes(android.R.string.ok)
    }
}
