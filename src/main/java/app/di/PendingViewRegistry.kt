package app.di

import java.lang.ref.WeakReference

/** The views waiting for a home activity to show in (widget views built before it): each new activity detaches them from the old one. */
class PendingViewRegistry {
    val references: MutableList<WeakReference<PendingView>> = ArrayList()

    /** A view kept for later; owner is the activity it belongs to. */
    interface PendingView {
        var owner: android.app.Activity?
    }
}
