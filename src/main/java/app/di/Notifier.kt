package app.di

/** Shows short messages to the user, and that results are loading. */
interface Notifier {
    fun showMessage(host: DialogManager, message: String)

    /** Shows that the results asked for again are loading. */
    fun notifyLoading()
}
