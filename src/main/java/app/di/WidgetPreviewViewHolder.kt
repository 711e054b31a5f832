package app.di

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R

/** A widget picker row: name, description and the preview (a live host view or a static image). */
class WidgetPreviewViewHolder(view: View) : ViewHolderItem(view) {
    val context = view.context!!
    val titleView: TextView = view.findViewById(R.id.widget_title)!!
    val subtitleView: TextView = view.findViewById(R.id.widget_description)!!
    val previewFrame: View = view.findViewById(R.id.widget_preview_frame)!!
    val previewContainer: ViewGroup = view.findViewById(R.id.widget_preview_container)!!
    val fallbackImage: ImageView = view.findViewById(R.id.widget_preview_image)!!

    /** Shows the provider's static preview image, or its icon when it has none. */
    fun setAttached(info: WidgetInfo) {
        val provider = info.appWidgetProviderInfo
        fallbackImage.setImageDrawable(provider.loadPreviewImage(context, 0) ?: provider.loadIcon(context, 0))
    }
}
