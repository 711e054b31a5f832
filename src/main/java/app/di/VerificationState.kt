package app.di

import dralalio.launcher.util.PvException

/** Where the server verification of purchases stands. */
sealed class VerificationState {
    object Verifying : VerificationState()
    object Refreshing : VerificationState()
    object Verified : VerificationState()
    data class Failed(val error: PvException) : VerificationState()
}
