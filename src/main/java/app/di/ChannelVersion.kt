package app.di

/** The version of one content channel: its name, its row and a checksum of its content. */
class ChannelVersion(val name: String, val key: ItemRow, val checksum: String) {
    class ItemRow(val name: String)
}
