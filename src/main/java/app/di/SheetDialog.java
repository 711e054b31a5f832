package app.di;

import android.view.ViewGroup;

/** The options sheet's dialog: its list view (for transitions) and its close. */
public class SheetDialog {
    public final ViewGroup contentView;
    private final Runnable onDismiss;

    public SheetDialog(ViewGroup contentView, Runnable onDismiss) {
        this.contentView = contentView;
        this.onDismiss = onDismiss;
    }

    /** The sheet shown by a SheetRecyclerDialog. */
    public static SheetDialog of(SheetRecyclerDialog<?> dialog) {
        return new SheetDialog((ViewGroup) dialog.getContentView(), dialog::dismiss);
    }

    public void dismiss() {
        onDismiss.run();
    }
}
