package app.di

/** Keys of the screens built in code. FeedItemBase compares keys by reference, so each is one shared instance. */
object ScreenType {
    @JvmField
    val SEARCH: ItemKey = Screen.key("search")

    @JvmField
    val HOME: ItemKey = Screen.key("home")

    /** The feed editor. */
    @JvmField
    val EDIT_FEED: ItemKey = Screen.key("edit_feed")
}
