package app.di

/** Base of the models the dialog host shows; the sign-in dialog keeps the action that waits for sign-in. */
abstract class Credentials {
    /** Runs once the user is signed in; dropped when the dialog is cleared. */
    var pendingAction: (() -> Unit)? = null

    /** Forgets what the dialog holds. */
    open fun clear() {
        pendingAction = null
    }
}
