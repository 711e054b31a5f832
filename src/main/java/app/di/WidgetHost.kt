package app.di

import android.appwidget.AppWidgetHost
import android.content.Context

/** The launcher's app widget host: the widgets it holds keep their ids under [HOST_ID] across restarts. */
class WidgetHost(context: Context) : AppWidgetHost(context, HOST_ID) {
    /** Makes the host for a context (the widget screens take one). */
    fun interface Factory {
        fun create(context: Context): WidgetHost
    }

    companion object {
        const val HOST_ID = 1024
    }
}
