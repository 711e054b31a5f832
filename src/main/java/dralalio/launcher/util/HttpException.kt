package dralalio.launcher.util

/** The backend answered with an HTTP status outside 2xx. */
class HttpException(val code: Int) : Exception("HTTP $code")
