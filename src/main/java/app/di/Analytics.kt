package app.di

/** The app's event log: events go to the analytics connection, which sends them only with the user's consent. */
class Analytics(private val connection: Connection) {
    fun logEvent(name: String) = connection.logEvent(name, null)
}
