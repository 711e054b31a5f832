/*
 * Populates the icon pack selection dialog. The selected pack, if any, comes first and checked,
 * followed by an edit entry when icons need replacing. Then come the None entry, the other packs,
 * a get-more entry, a plain edit entry and the assistant checkbox. Any selection goes to
 * ChangeIconPackAction, which receives the same current-pack ref.
 */
package app.di

import app.di.IconPackPrefs.IconPackOption
import dralalio.launcher.R
import kotlin.jvm.internal.Ref

class IconPackListBuilder(private val prefs: IconPackPrefs, private val selectedPack: IconPackInfo?, private val replaceCount: Int, private val packs: List<IconPackInfo>, private val currentPack: Ref.ObjectRef<String?>, private val navigator: ScreenNavigator) : (SelectionDialog<IconPackOption>.DialogBuilder) -> Unit {
   override fun invoke(builder: SelectionDialog<IconPackOption>.DialogBuilder) {
      builder.title(R.string.pref_icon_pack)
      val assistantOn = prefs.settings.showBadge
      if (this.selectedPack != null) {
         builder.option(IconPackOption.IconPackItem(this.selectedPack), text = this.selectedPack.label, icon = IconPackPrefs.packIcon(this.prefs, this.selectedPack.packageName), checked = true)
         // Only a positive count adds this entry; for 3, the subtitle uses the plural form for 3
         // and shows the number 3.
         if (replaceCount > 0) {
            val subtitle = builder.host.resources.getQuantityString(R.plurals.replace_missing_icons, replaceCount, replaceCount)
            val editItem = IconPackOption.EditIndividually
            val editLabel = R.string.edit_icons_individually
            val editIcon = R.drawable.ic_edit_24dp
            val editAction = EditMissingIconsAction(this.prefs, this.navigator)
            builder.option(editItem, editLabel, subtitle = subtitle, icon = IconPackPrefs.drawable(this.prefs, editIcon), onClick = editAction)
         }
         builder.clearSelection()
      }
      val noneItem = IconPackOption.IconPackItem(null)
      // "None" is checked only while the current-pack ref holds null.
      builder.option(noneItem, R.string.icon_pack_none, icon = IconPackPrefs.drawable(this.prefs, R.drawable.ic_block_white_24dp), checked = currentPack.element == null)
      if (this.selectedPack == null) {
         builder.clearSelection()
      }
      for (pack in packs) {
         // The selected pack is already listed at the top, so it is skipped here by IconPackInfo
         // equality to avoid a duplicate.
         if (pack != this.selectedPack) {
            builder.option(IconPackOption.IconPackItem(pack), text = pack.label, icon = IconPackPrefs.packIcon(this.prefs, pack.packageName), checked = false)
         }
      }

      builder.option(IconPackOption.GetMorePacks, R.string.dialog_title_get_more_icon_packs, icon = IconPackPrefs.drawable(this.prefs, R.drawable.ic_get_app_24dp), onClick = StoreAction(this.prefs))
      builder.clearSelection()
      // This entry appears only for a count of zero or less, so with a positive count and no
      // selected pack, neither edit entry is shown.
      if (replaceCount <= 0) {
         builder.option(IconPackOption.EditIndividually, R.string.edit_icons_individually, icon = IconPackPrefs.drawable(this.prefs, R.drawable.ic_edit_24dp), onClick = EditIconsAction(this.prefs, this.navigator))
      }

      // The checked state is the showBadge value read at the start of invoke.
      builder.checkbox(IconPackOption.IconAssistant, R.string.icon_assistant, icon = IconPackPrefs.drawable(this.prefs, R.drawable.ic_pen_tool), onClick = AssistantAction(this.prefs, this.navigator), checked = assistantOn)
      builder.onSelected(listener = ChangeIconPackAction(this.currentPack, this.prefs, this.navigator))
   }
}
