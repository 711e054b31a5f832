package app.di

/** Where an offer to upgrade to pro was shown from. */
enum class UpgradeSource {
  FEATURE_PREVIEW,
}
