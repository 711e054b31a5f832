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

    /**
     * The sheet shown by a SheetRecyclerDialog, closed through its manager: an option's dialog that covers it
     * no longer brings it back, and a sheet the manager showed again after such a dialog closes.
     */
    public static SheetDialog of(SheetRecyclerDialog<?> dialog) {
        return new SheetDialog((ViewGroup) dialog.getContentView(), () -> {
            DialogManager manager = dialog.launcher.manager;
            DialogLauncher current = manager.currentCredentials();
            if (current != null && current.getPrevious() == dialog.model) {
                current.setPrevious(null);
            } else {
                manager.dismiss(dialog.model, false, null);
            }
        });
    }

    public void dismiss() {
        onDismiss.run();
    }
}
