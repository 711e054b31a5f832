package app.di

object HolderComparator {
    /** By key type, then row id: the order in which the widget and shortcut lists are kept. */
    @JvmField
    val DEFAULT: Comparator<ActivityHolder> = compareBy<ActivityHolder>({ it.key.type }, { it.key.id })
}
