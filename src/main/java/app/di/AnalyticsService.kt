package app.di

/** The app's dialog host (DialogManagerImpl); here only what the sign-in flow calls. */
interface AnalyticsService {
    /** Shows the sign-in dialog at step. */
    fun navigateSignIn(step: SignInStep)
}
