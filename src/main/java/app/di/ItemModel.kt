package app.di

/** A source of home-screen content that answers change events with a checksum of what it holds. */
interface ItemModel {
    fun isSupported(event: ChangeEvent): Boolean

    fun buildChecksum(event: ChangeEvent, row: ChannelVersion.ItemRow): ChannelVersion
}
