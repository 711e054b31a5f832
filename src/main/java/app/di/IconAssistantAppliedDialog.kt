/*
 * Builds the confirmation dialog shown after the icon assistant applies icons, with a plural title
 * from the applied count and a negative button that opens the changes for review.
 */
package app.di

import dralalio.launcher.R

class IconAssistantAppliedDialog(private val prefs: IconPackPrefs, private val count: Int, private val navigator: ScreenNavigator) : (SpannableMessage.DialogBuilder) -> Unit {
   override fun invoke(dialog: SpannableMessage.DialogBuilder) {
      dialog.setSmallImage(true, IconPackPrefs.drawable(this.prefs, R.drawable.ic_pen_tool))
      val it = dialog.context.resources
      // The count is passed twice: once to pick the plural form and once to fill in the number.
      dialog.setTitle(it.getQuantityString(R.plurals.icon_assistant_icons_applied_title, this.count, this.count))
      dialog.setMessageRes(R.string.icon_assistant_icons_applied_message)
      dialog.tag = "ICON_PACK"
      dialog.setPositiveButtonRes(R.string.button_great)
      dialog.setNegativeButtonRes(R.string.review_changes, ReviewChangesAction(this.prefs, this.navigator, null))
      dialog.showProBadge = true
   }
}
