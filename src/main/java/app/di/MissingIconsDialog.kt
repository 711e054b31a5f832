/*
 * Builds the choice dialog shown when the current pack lacks some icons. It has a plural title
 * from the missing count, a message naming the pack, and two options: replace manually or keep
 * default icons. Both option icons are built from one shared tint source, passing 0 for the first
 * and 1 for the second.
 */
package app.di

import dralalio.launcher.R

class MissingIconsDialog(private val missingCount: Int, private val prefs: IconPackPrefs) : (SelectionDialog<IconPackPrefs.MissingIconsAction>.DialogBuilder) -> Unit {
   override fun invoke(dialog: SelectionDialog<IconPackPrefs.MissingIconsAction>.DialogBuilder) {
      dialog.title = dialog.host.resources.getQuantityString(R.plurals.missing_icons_title, missingCount, missingCount)
      dialog.message(dialog.host.getString(R.string.missing_icons_message, prefs.packLabel()))
      val tint = DelayedIconDrawableSource(2)
      val manual = IconPackPrefs.MissingIconsAction.REPLACE_MANUALLY
      val useDefault = IconPackPrefs.MissingIconsAction.USE_DEFAULT_ICONS
      val manualIcon = dialog.icon(R.drawable.ic_edit_24dp, tint, 0)
      dialog.option(manual, R.string.missing_icons_button_manual, icon = manualIcon)
      val useDefaultIcon = dialog.icon(R.drawable.ic_clear_24dp, tint, 1)
      dialog.option(useDefault, R.string.missing_icons_button_do_not_replace, icon = useDefaultIcon)
   }
}
