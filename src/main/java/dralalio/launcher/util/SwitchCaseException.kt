package dralalio.launcher.util

/** A when/switch met a value none of its branches handles. */
class SwitchCaseException(value: Any?) : IllegalStateException("Unhandled case: $value")
