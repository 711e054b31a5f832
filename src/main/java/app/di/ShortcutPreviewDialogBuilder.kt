/*
 * Sets up a confirmation dialog for applying an icon pack. It puts a shortcut preview, built from
 * the pack and the given icon, inside the preview layout, and adds OK and Cancel buttons.
 */
package app.di

import android.graphics.drawable.Drawable
import dralalio.launcher.R
import kotlin.jvm.internal.Lambda

class ShortcutPreviewDialogBuilder(
    private val pack: IconPackInfo,
    private val icon: Drawable,
) : Lambda<Unit>(1), (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        builder.setTitleRes(R.string.icon_pack_apply)
        builder.setContentView(
            R.layout.dialog_content_shortcut_preview,
            ShortcutPreviewView(pack, icon),
        )
        builder.setPositiveButtonRes(R.string.button_okay)
        // Cancel is registered with a null handler.
        builder.setNegativeButtonRes(R.string.button_cancel, null)
    }
}
