package app.di

/** Which press of the keyboard's default (enter) key a row answers; [DEFAULT] answers none of its own. */
class DefaultKeyHolder {
    companion object {
        @JvmField
        val DEFAULT = DefaultKeyHolder()
    }
}
