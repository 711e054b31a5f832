/*
 * Binds one widget entry in a picker list: its title, an optional description and a preview whose
 * height comes from the provider's minimum size scaled by layoutSpec.sizeSpec. When live previews
 * are supported and a usable previewLayout exists, that layout is hosted in an AppWidgetHostView.
 * Otherwise the widget goes to the holder's setAttached and the frame is sized from aspect ratios.
 * A click passes the item itself to the optional listener.
 */
package app.di

import android.appwidget.AppWidgetHostView
import android.view.View
import dralalio.launcher.R
import kotlin.math.max

internal class WidgetPreviewItem(
    val widgetInfo: WidgetInfo,
    private val onClickListener: Function1<WidgetPreviewItem, Unit>?,
    private val defaultKey: DefaultKeyHolder,
    private val layoutSpec: ScreenMetrics,
) : ListItem(
    viewType = 16,
    categoryTitle = WidgetSpans.spanFor(widgetInfo),
) {

    override fun getDefaultKey() = defaultKey

    override fun bindView(holder: ViewHolderItem) {
        // View type 16 must be bound to a WidgetPreviewViewHolder; any other holder throws
        // IllegalArgumentException.
        require(holder is WidgetPreviewViewHolder)
        val context = holder.context

        with(holder) {
            titleView.text = widgetInfo.scope
            subtitleView.apply {
                val description = widgetInfo.description
                val visible = !description.isNullOrEmpty()
                visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    text = description
                }
            }

            val providerInfo = widgetInfo.appWidgetProviderInfo
            val spSize = providerInfo.minWidth * layoutSpec.sizeSpec
            val heightPx = providerInfo.minHeight * layoutSpec.sizeSpec

            // Clears any view left in the container from an earlier bind of this holder.
            previewContainer.removeAllViews()

            // A previewLayout of 0 or -1 counts as no layout, which forces the static path.
            val renderPreview = SdkVersion.supportsLivePreview && providerInfo.previewLayout != -1 &&
                    providerInfo.previewLayout != 0

            if (renderPreview) {
                val widgetHost = AppWidgetHostView(context).apply {
                    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    setAppWidget(-1, providerInfo.clone().also {
                        it.initialLayout = providerInfo.previewLayout
                    })
                    updateAppWidget(null)
                    visibility = View.VISIBLE
                    isFocusable = false
                    setPadding(0, 0, 0, 0)
                }
                // A failure while attaching the host is passed to ErrorHandler and the bind
                // continues, so the frame is still sized.
                try {
                    previewContainer.addView(widgetHost)
                } catch (cause: RuntimeException) {
                    ErrorHandler.handle(cause, null)
                }
            }

            val targetHeight = if (renderPreview) {
                heightPx.toInt().coerceIn(
                    minimumValue = context.dimen(R.dimen.widget_live_preview_min_height),
                    maximumValue = context.dimen(R.dimen.widget_live_preview_max_height),
                )
            } else {
                // Keeps the divisor at least 1, so a zero minimum width cannot cause a division by
                // zero.
                val sp = spSize.coerceAtLeast(1f)

                // Example: minWidth 40, minHeight 80 and sizeSpec 2 give sp 80 and heightPx 160.
                // With no target cells the ratio is 160/80 = 2, so the height is 160*0.66*2 = 211
                // before clamping. Target cells 4 wide by 2 high give 0.5, which max raises to 1,
                // for a height of 105.
                val baseRatio = if (SdkVersion.supportsLivePreview) {
                    val width = providerInfo.targetCellWidth
                    val height = providerInfo.targetCellHeight
                    if (width != 0 && height != 0) {
                        height.toFloat() / width
                    } else {
                        0f
                    }
                } else {
                    0f
                }

                // Without a target cell ratio, fall back to the minimum size ratio
                val sizedRatio = max(1f, if (baseRatio == 0f) heightPx / sp else baseRatio)

                (heightPx * 0.66f * sizedRatio).toInt().coerceIn(
                    minimumValue = context.dimen(R.dimen.widget_static_preview_min_height),
                    maximumValue = context.dimen(R.dimen.widget_static_preview_max_height),
                )
            }

            val frameParams = previewFrame.layoutParams
            frameParams.height = targetHeight
            previewFrame.layoutParams = frameParams

            if (renderPreview) {
                // Clears any static image left from an earlier bind, so it does not show alongside
                // the live preview.
                fallbackImage.setImageDrawable(null)
            } else {
                setAttached(widgetInfo)
            }
        }
    }

    override fun onClick(listener: HomeListController, holder: ViewHolderItem, view: View) {
        onClickListener?.invoke(this)
    }

    companion object
}
