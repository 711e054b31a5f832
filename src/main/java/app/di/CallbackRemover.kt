package app.di

/** Removes a permission callback once its request ends (timeout or cancellation). */
class CallbackRemover(
    private val helper: PermissionController,
    private val callback: PermissionController.PermissionCallback,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        helper.removeCallback(callback)
    }
}
