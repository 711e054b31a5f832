package app.di

import androidx.annotation.StringRes

/** Tells whether this device supports the vibration effects the launcher uses. */
class VibrationSupportDialog(@StringRes private val messageRes: Int) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitle("Vibration")
        builder.setMessageRes(messageRes)
        builder.setNegativeButtonRes(android.R.string.ok)
    }
}
