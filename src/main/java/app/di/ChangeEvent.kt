package app.di

/** Changes announced on the EventBus. */
enum class ChangeEvent {
    CHANNEL_VERSION,
    SET_DEFAULT_LAUNCHER,
    UPDATE_LAUNCHER,
}
