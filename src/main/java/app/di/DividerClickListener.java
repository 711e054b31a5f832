package app.di;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Taps on a divider row (never clickable, so ignored). */
public final class DividerClickListener implements Function2<AppOptionsSheet.OptionItem, View, Unit> {
    private final AppOptionsSheet sheet;
    private final Object holder;

    public DividerClickListener(AppOptionsSheet sheet, Object holder) {
        this.sheet = sheet;
        this.holder = holder;
    }

    @Override
    public Unit invoke(AppOptionsSheet.OptionItem item, View view) {
        AppOptionsSheet.onItemClick(sheet, item, holder, view);
        return Unit.INSTANCE;
    }
}
