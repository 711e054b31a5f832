/*
 * Opens the sign-in dialog with its title; only the verification step adds a message, asking the
 * user to check their email.
 */
package app.di

import dralalio.launcher.R

/** Shows the sign-in dialog at step. */
fun DialogManager.navigateSignIn(step: SignInStep) {
    showDialog {
        setTitleRes(R.string.niagarald_sign_in_title)
        when (step) {
            SignInStep.VERIFICATION -> setMessageRes(R.string.niagarald_check_email)
        }
    }
}
