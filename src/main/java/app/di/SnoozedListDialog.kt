package app.di

/** A dialog listing the snoozed notifications ([text]: one a line). */
class SnoozedListDialog(private val text: String) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitle("Snoozed notifications")
        builder.setMessage(text, false)
        builder.setNegativeButtonRes(android.R.string.ok)
    }
}
