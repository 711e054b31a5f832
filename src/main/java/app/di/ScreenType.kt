package app.di

/** Keys of the screens built in code. FeedItemBase compares keys by reference, so each is one shared instance. */
object ScreenType {
    @JvmField
    val SEARCH: ItemKey = Screen.key("search")
}
