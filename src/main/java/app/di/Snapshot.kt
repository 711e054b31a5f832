package app.di

import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetEntity

/** The app list's rows as the database holds them, read once, each list in row-id order. */
class Snapshot(database: Database) {
    val rows: List<AppRow> = database.oldAppDao().all()

    val shortcuts: List<ShortcutRecord> = database.shortcutDao().all()

    val widgets: List<WidgetEntity> = database.widgetDao().all()

    /** The highest App row id: an array of size + 1 slots holds every row at its id. */
    val size = rows.maxOfOrNull { it.id } ?: 0
}
