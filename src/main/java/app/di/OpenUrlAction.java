package app.di;

import android.content.Context;
import android.view.View;

/**
 * Click handler that opens the fixed url and ignores the clicked view.
 */
public final class OpenUrlAction extends FunctionBase
    implements Consumer {
    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        DrawableUtils.openUrl(
            context, url);
        return UnitValue.
            INSTANCE;
    }

    public final Context context;
    public final String url;

    public OpenUrlAction(final Context context, final String url) {
        super(1);
        this.context = context;
        this.url = url;
    }

}
