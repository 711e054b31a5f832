package app.di

/** Where the user met the pro upgrade offer. */
enum class UpgradeSource { UNKNOWN, DETAILS, FEATURE_PREVIEW }
