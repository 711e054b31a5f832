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
        // The sheet may be closing already (another dialog took its place); a second dismiss throws.
        return new SheetDialog((ViewGroup) dialog.getContentView(), () -> {
            if (!dialog.isDismissing()) dialog.dismiss();
        });
    }

    public void dismiss() {
        onDismiss.run();
    }
}
