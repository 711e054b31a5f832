package app.di

import android.appwidget.AppWidgetManager
import dralalio.launcher.widget.WidgetEntity

/** A Widget row in the list; active once the host has allocated its widget id. */
open class WidgetItem(val row: WidgetEntity, dependencies: ActivityHolder.LauncherActivity) :
    ActivityHolder(row.label, ItemKey(1, row.id, row.packageName, dependencies.userFor(row.user))) {

    override val isActive get() = row.widgetId != AppWidgetManager.INVALID_APPWIDGET_ID
}
