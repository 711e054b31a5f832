package dralalio.launcher.util

/** Thrown by a `when` that meets a value it has no branch for. */
class SwitchCaseException(value: Any?) : IllegalStateException("Unhandled case: $value")
