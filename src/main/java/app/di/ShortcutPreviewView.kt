package app.di

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R

/** Fills the preview content of the apply-pack dialog: a sample icon of the pack and its name. */
class ShortcutPreviewView(private val pack: IconPackInfo, private val icon: android.graphics.drawable.Drawable) : (MessageTransaction, View) -> Unit {
    override fun invoke(transaction: MessageTransaction, view: View) {
        view.findViewById<ImageView>(R.id.icon_image_view)!!.setImageDrawable(icon)
        view.findViewById<TextView>(R.id.label_text_view)!!.text = pack.label
    }
}
