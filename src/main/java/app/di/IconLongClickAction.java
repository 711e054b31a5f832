/*
 * Adapts a row's long-click handler to a two-argument Kotlin function shared through one instance:
 * the untyped invoke takes the row first and the view second, reorders them, and returns the row's
 * boolean boxed.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Forwards a long click on an icon cell to its row.
public final class IconLongClickAction extends Lambda implements Function2 {
    public static final IconLongClickAction INSTANCE = new IconLongClickAction();

    public IconLongClickAction() {
        super(2);
    }

    public final boolean invoke(View view, IconPickerAdapter.IconRow iconRow) {
        return iconRow.onLongClick(view);
    }

    @Override
    public Object invoke(Object row, Object view) {
        return this.invoke((View) view, (IconPickerAdapter.IconRow) row);
    }
}
