package app.di

/** Turns the onboarding on or off as a whole: on, every tip and onboarding card shows again; off, all are dismissed. */
class OnboardingController(private val tips: OnboardingManager) {
    fun setEnabled(enabled: Boolean) {
        tips.setFlag(ALL_CARDS, !enabled)
    }

    companion object {
        const val ALL_CARDS = -1L
    }
}
