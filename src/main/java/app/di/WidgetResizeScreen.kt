package app.di

import dralalio.launcher.widget.WidgetManager

/**
 * The widget move-and-resize screen as a dialog model. Its on-screen dialog (the resize frame over
 * the widget) is not in the first commit, so building it fails and the dialog manager drops it.
 */
class WidgetResizeScreen(
    val navigator: ScreenNavigator,
    val hostFactory: WidgetHost.Factory,
    val timer: Timer,
    val widgetManager: WidgetManager,
    val activityOptions: ActivityOptionsHolder,
) : DialogLauncher() {
    override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> =
        throw UnsupportedOperationException("The widget move-and-resize screen is not in the first commit")
}
