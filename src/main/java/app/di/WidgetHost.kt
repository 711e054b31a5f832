package app.di

import android.appwidget.AppWidgetHost
import android.content.Context

/** The launcher's app widget host: the widgets it holds keep their ids under [HOST_ID] across restarts. */
class WidgetHost(context: Context) : AppWidgetHost(context, HOST_ID) {
    companion object {
        const val HOST_ID = 1024
    }
}
