/*
 * Adapts option-row taps to a two-argument Kotlin function: each call forwards the tapped item and
 * view, together with the sheet and holder captured at construction, to
 * AppOptionsSheet.onItemClick.
 */
package app.di;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Taps on an option row run the option. */
public class ActionClickListener implements Function2<AppOptionsSheet.OptionItem, View, Unit> {
    private final AppOptionsSheet sheet;
    private final Object holder;

    public ActionClickListener(AppOptionsSheet sheet, Object holder) {
        this.sheet = sheet;
        this.holder = holder;
    }

    @Override
    public Unit invoke(AppOptionsSheet.OptionItem item, View view) {
        AppOptionsSheet.onItemClick(sheet, item, holder, view);
        // Function2 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
