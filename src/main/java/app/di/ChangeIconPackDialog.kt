/*
 * Fills in a progress dialog for an icon pack change: the title follows the restore mode, the
 * small image follows the stored pack name, and the dialog's launcher is written into the shared
 * ref so the caller can reach the dialog after this builder runs.
 */
package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Ref

class ChangeIconPackDialog(private val mode: IconRestorer.Mode, private val prefs: IconPackPrefs, private val progress: Ref.ObjectRef<DialogLauncher>) : (SpannableMessage.DialogBuilder) -> Unit {
   override fun invoke(builder: SpannableMessage.DialogBuilder) {
      val titleRes: Int
      if (this.mode == IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE) {
         titleRes = R.string.optimizing_icon_pack
      } else {
         titleRes = R.string.changing_icon_pack
      }

      builder.setTitleRes(titleRes)
      val packName = this.prefs.database.getActivity()
      // A null pack name falls back to the block icon.
      val icon = if (packName == null) IconPackPrefs.drawable(this.prefs, R.drawable.ic_block_white_24dp) else IconPackPrefs.packIcon(this.prefs, packName)
      builder.setSmallImage(true, icon)
      builder.tag = "ICON_PACK"
      builder.setLoadingLocation(ChangeIconPackLocation(null))
      val host: DialogLauncher = builder.dialogLauncher
      builder.showProBadge = true
      this.progress.element = host
   }
}
