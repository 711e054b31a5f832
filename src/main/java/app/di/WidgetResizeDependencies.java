/*
 * Bundles four of the values WidgetResizeScreen's constructor takes (host factory, timer, widget
 * manager and activityOptions) in public final fields set once.
 */
package app.di;

import dralalio.launcher.widget.WidgetManager;

/** What the widget move-and-resize screen needs. */
public class WidgetResizeDependencies {
    public final WidgetHost.Factory widgetHostFactory;
    public final Timer timer;
    public final WidgetManager widgetManager;
    public final UserItemLists activityOptions;

    /**
     * Each argument is stored as given, with no null check.
     */
    public WidgetResizeDependencies(WidgetHost.Factory widgetHostFactory, Timer timer, WidgetManager widgetManager,
            UserItemLists activityOptions) {
        this.widgetHostFactory = widgetHostFactory;
        this.timer = timer;
        this.widgetManager = widgetManager;
        this.activityOptions = activityOptions;
    }
}
