package app.di

/** Shows short messages to the user. */
interface Notifier {
    fun showMessage(host: DialogManager, message: String)
}
