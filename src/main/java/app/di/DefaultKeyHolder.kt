package app.di

/** The key a home-list row is kept under; rows without their own key use DEFAULT. */
enum class DefaultKeyHolder {
  DEFAULT,
}
