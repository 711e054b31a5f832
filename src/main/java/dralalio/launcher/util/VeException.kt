package dralalio.launcher.util

/** A session failed validation; code 4: it belongs to another user than the stored one. */
class VeException(val code: Int, cause: Throwable?) : Exception("Session validation error $code", cause)
