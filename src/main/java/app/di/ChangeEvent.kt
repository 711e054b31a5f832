package app.di

/** The home-screen cards a model can post. */
enum class ChangeEvent {
    SESAME_PRO_PROMOTION,
    SESAME_PERMISSION_PROMPT,
}
