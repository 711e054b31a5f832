package app.di

import android.appwidget.AppWidgetProviderInfo
import android.content.Context

/** An installed widget provider as the picker shows it: [scope] is its name. */
class WidgetInfo(
    val appWidgetProviderInfo: AppWidgetProviderInfo,
    val scope: CharSequence,
    val description: CharSequence?,
) {
    constructor(context: Context, info: AppWidgetProviderInfo) : this(
        info,
        info.loadLabel(context.packageManager) ?: info.provider.className,
        if (SdkVersion.supportsLivePreview) info.loadDescription(context) else null,
    )
}
