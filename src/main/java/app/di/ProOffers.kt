package app.di

import android.view.View

/** The offers to upgrade to pro, as dialog buttons show them. */
interface ProOffers {

  fun getButtonTexts(useShortText: Boolean, source: UpgradeSource): ButtonTexts

  /** A button's text lines for an offer, and the offer to open when it is pressed. */
  interface ButtonTexts {
    val text: CharSequence
    val secondaryText: CharSequence?

    fun open(view: View)
  }
}
