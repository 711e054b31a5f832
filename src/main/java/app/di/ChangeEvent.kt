package app.di

/** Changes announced on the EventBus, and the home-screen cards a model can post. */
enum class ChangeEvent {
    CHANNEL_VERSION,
    SESAME_PRO_PROMOTION,
    SESAME_PERMISSION_PROMPT,
    SET_DEFAULT_LAUNCHER,
    UPDATE_LAUNCHER,
}
