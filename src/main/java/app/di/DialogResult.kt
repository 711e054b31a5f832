package app.di

/** How a message dialog was closed: by its positive or negative button, or without a choice. */
enum class DialogResult {
  POSITIVE,
  NEGATIVE,
  NEUTRAL,
}
