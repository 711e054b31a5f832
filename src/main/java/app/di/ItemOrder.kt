package app.di

object ItemOrder {
    /** Apps, then widgets, then shortcuts, then source items. */
    val byType: Comparator<ActivityHolder> = compareBy { it.key.type }
}
