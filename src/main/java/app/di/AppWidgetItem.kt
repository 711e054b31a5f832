package app.di

import dralalio.launcher.widget.WidgetEntity

/** A widget row whose flags and height in cells (its span) can be set where the widget is shown. */
class AppWidgetItem(row: WidgetEntity, dependencies: ActivityHolder.LauncherActivity) : WidgetItem(row, dependencies) {

    var flags: Int
        get() = row.flags
        set(value) {
            row.flags = value
        }

    fun setSpan(span: Int) {
        row.height = span
    }
}
