package app.di

object ItemRepositoryHelper {
    /** A ChannelVersion of [checksum], handed to [init] before it is returned. */
    fun make(name: String, key: ChannelVersion.ItemRow, checksum: CharSequence, init: ChannelVersion.() -> Unit) =
        ChannelVersion(name, key, checksum.toString()).apply(init)
}
