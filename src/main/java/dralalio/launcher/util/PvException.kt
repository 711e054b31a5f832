package dralalio.launcher.util

import app.di.ErrorReporter

/** A purchase verification failed; code is the backend's HTTP status, null when it was not reached. */
class PvException(val code: Int?, cause: Throwable) : Exception(cause.message, cause) {
    val isRateLimited: Boolean get() = code == 429

    /** The session token was refused: refreshing the session may help. */
    val needsRefresh: Boolean get() = code == 401

    fun report() = ErrorReporter.report(this)
}
