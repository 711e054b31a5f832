package app.di

import android.content.res.Resources
import kotlin.math.ceil
import kotlin.math.max

/** The home-screen cells a widget takes, as a picker row's category ("2 × 1"). */
object WidgetSpans {

    /** Cells of a side of [sizePx] pixels: the platform's rule of 70dp per cell, less 30dp of padding. */
    fun cells(sizePx: Int): Int {
        val dp = sizePx / Resources.getSystem().displayMetrics.density
        return max(1, ceil((dp + 30) / 70).toInt())
    }

    /** The size in dp of a side of [cells] cells, by the same rule. */
    fun sizeDp(cells: Int): Int = 70 * cells - 30

    fun spanFor(widgetInfo: WidgetInfo): String {
        val info = widgetInfo.appWidgetProviderInfo
        val targeted = SdkVersion.supportsLivePreview && info.targetCellWidth > 0 && info.targetCellHeight > 0
        val width = if (targeted) info.targetCellWidth else cells(info.minWidth)
        val height = if (targeted) info.targetCellHeight else cells(info.minHeight)
        return "$width × $height"
    }
}
