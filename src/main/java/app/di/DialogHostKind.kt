package app.di

/** The kind of screen a dialog belongs to; a host of kind NONE takes no dialogs. */
enum class DialogHostKind {
  NONE,
  DEFAULT,
}
