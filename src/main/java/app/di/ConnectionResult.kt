package app.di

/** Whether the purchase service could be reached. */
enum class ConnectionResult { CONNECTED, UNAVAILABLE }
