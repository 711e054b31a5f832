package app.di;

import android.view.View;

// Forwards a click on an icon cell to its row.
public final class IconClickAction extends LambdaBase implements BinaryFunction {
    public static final IconClickAction INSTANCE = new IconClickAction();

    public IconClickAction() {
        super(2);
    }

    public final void invoke(View view, IconPickerAdapter.IconRow iconRow) {
        iconRow.onClick(view);
    }

    /**
     * Untyped entry point: it casts its arguments and always returns UnitType.INSTANCE.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        this.invoke((View) p1, (IconPickerAdapter.IconRow) p2);
        return UnitType.INSTANCE;
    }
}
