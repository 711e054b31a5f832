package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.R

/** Announces the card of each flag handed to it (the cards still to show are built). */
class FlagCallback(private val manager: OnboardingManager) : (Long) -> Unit {
    override fun invoke(flag: Long) = manager.listener.showPromotion(manager.typeForFlag(flag), manager)
}

/** Brings back the card of each flag handed to it (the pro bundle). */
class ProBundleCallback(private val manager: OnboardingManager) : (Long) -> Unit {
    override fun invoke(flag: Long) = manager.setFlag(flag, false)
}

/** The left-alphabet tip as a dialog. */
class BundleLauncher(private val manager: OnboardingManager) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.left_alphabet_onboarding_message)
        builder.setPositiveButtonRes(R.string.button_okay)
    }
}

/** The settings tip as a dialog. */
class SettingsLauncher(private val manager: OnboardingManager) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.settings_onboarding_message)
        builder.setPositiveButtonRes(R.string.button_great)
    }
}

/** How to use full screen gestures on MIUI 12, as a dialog. */
class XiaomiGestureAction(private val manager: OnboardingManager) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.dialog_xiaomi_gesture_navigation_summary)
        builder.setPositiveButtonRes(R.string.button_okay)
    }
}
