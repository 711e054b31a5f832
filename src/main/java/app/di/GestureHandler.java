package app.di;

import android.content.Context;

/**
 * Handles the home screen's gestures: the context, the dialog layout, the layout spec, the agenda that a
 * gesture opens and the analytics log (GestureHandlerFactory builds it; the LauncherModule is given it).
 */
public final class GestureHandler {
    public final Context context;
    public final ScreenMetrics screenMetrics;
    public final LayoutSpec layoutSpec;
    public final AgendaScreen agenda;
    public final Analytics analytics;

    public GestureHandler(Context context, ScreenMetrics screenMetrics, LayoutSpec layoutSpec, AgendaScreen agenda, Analytics analytics) {
        this.context = context;
        this.screenMetrics = screenMetrics;
        this.layoutSpec = layoutSpec;
        this.agenda = agenda;
        this.analytics = analytics;
    }
}
