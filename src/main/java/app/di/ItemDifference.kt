package app.di

/** The items whose ItemKey.uniqueId() is not among [usedIds], in their order. */
fun difference(items: List<ActivityHolder>, usedIds: Collection<Long>): List<ActivityHolder> {
    val used = usedIds.toHashSet()
    return items.filter { it.key.uniqueId() !in used }
}
