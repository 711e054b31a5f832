/*
 * Click callback that opens a fixed URL in a fixed context through ActionUtils.openUrl and returns
 * Unit; the clicked View is only cast.
 */
package app.di;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda
    implements Function1 {
    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        ActionUtils.openUrl(
            context, url);
        return Unit.
            INSTANCE;
    }

    public final Context context;
    public final String url;

    public OpenUrlAction(final Context context, final String url) {
        // 1 is the arity of the Kotlin lambda, matching Function1.
        super(1);
        this.context = context;
        this.url = url;
    }

}
