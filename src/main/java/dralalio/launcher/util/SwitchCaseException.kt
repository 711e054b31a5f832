package dralalio.launcher.util

/** Thrown by a `when` over a fixed set of values that met a value outside it. */
class SwitchCaseException(value: Int) : IllegalStateException("Unexpected value: $value")
