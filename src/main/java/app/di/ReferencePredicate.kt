package app.di

import java.lang.ref.WeakReference

/** Matches the references to [binder], and the ones whose binder is gone. */
class ReferencePredicate(private val binder: WidgetHostBinder) : (WeakReference<WidgetHostBinder>) -> Boolean {
    override fun invoke(reference: WeakReference<WidgetHostBinder>): Boolean {
        val held = reference.get()
        return held == null || held === binder
    }
}
