package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Forwards a click on an icon cell to its row.
public final class IconClickAction extends Lambda implements Function2 {
    public static final IconClickAction INSTANCE = new IconClickAction();

    public IconClickAction() {
        super(2);
    }

    public final void invoke(View view, IconPickerAdapter.IconRow iconRow) {
        iconRow.onClick(view);
    }

    /**
     * Untyped entry point: it casts its arguments and always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object row, Object view) {
        this.invoke((View) view, (IconPickerAdapter.IconRow) row);
        return Unit.INSTANCE;
    }
}
