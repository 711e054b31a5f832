package app.di

/** The app list. */
interface ItemRepository {
    val visibleItems: List<AppItem>
}
