package app.di

/** Whether a permission is held, or the user has to be asked for it. */
enum class PermissionsResult { GRANTED, USER_INTERACTION_REQUIRED }
