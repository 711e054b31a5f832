package app.di

/** A source of home-screen cards: whether the card for an event shows, and the card itself. */
interface ItemModel {
    fun shouldShowPromotion(change: ChangeEvent): Boolean

    fun createPromotionCard(change: ChangeEvent, cardBuilder: HomeTarget.Builder): HomeTarget
}
