package dralalio.launcher.util

/** The backend could not be reached. */
class ServerConnectionException(cause: Throwable) : Exception(cause.message, cause)
