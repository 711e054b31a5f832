package app.di

/**
 * A source of home-screen content that answers the change events it posts: a channel's checksum
 * (on the EventBus) or a card (on the PromotionManager). A model answers only its own kinds of
 * event; for the others it supports nothing and shows no card.
 */
interface ItemModel {
    fun isSupported(event: ChangeEvent): Boolean = false

    fun buildChecksum(event: ChangeEvent, row: ChannelVersion.ItemRow): ChannelVersion =
        throw UnsupportedOperationException("No channel for $event")

    fun shouldShowPromotion(change: ChangeEvent): Boolean = false

    fun createPromotionCard(change: ChangeEvent, cardBuilder: HomeCard.Builder): HomeCard =
        throw UnsupportedOperationException("No card for $change")
}
