package app.di

/** The app configuration's say over analytics. */
interface LayoutHelper {
    /** True when the configuration blocks analytics whatever the user chose. */
    fun isAnalyticsBlocked(): Boolean
}
