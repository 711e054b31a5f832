/*
 * Reacts to new icon data for a floating action button. It builds a FabUpdate carrying the new
 * drawable, which is null when the value is null. It then either hides the button and defers the
 * update, applies the update and shows the button, or just hides it.
 */
package app.di;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton fab;
    public final FabCallback listener;
    public final FabViewModel owner;

    public FabVisibilityObserver(FabViewModel owner, FloatingActionButton fab, FabCallback listener) {
        this.owner = owner;
        this.fab = fab;
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object value) {
        IconData iconData = (IconData) value;
        Drawable drawable = iconData != null ? iconData.drawable : null;
        FabUpdate fabUpdate = new FabUpdate(fab, drawable, owner);
        boolean showing = fab.isOrWillBeShown();
        // Whether there is an icon is decided by the view model's current value, not by the value
        // passed to this method.
        boolean hasIcon = owner.iconData.getValue() != null;
        // A button that is shown or about to be shown is hidden first. With an icon, the
        // FabShowCallback is handed the pending update for after the hide; without one, the button
        // simply stays hidden.
        if (showing) {
            if (hasIcon) {
                FabShowCallback fabShowCallback = new FabShowCallback(listener, owner, fabUpdate);
                fab.hide(fabShowCallback);
                return;
            }
            fab.hide(null);
            return;
        }
        // A hidden button gets its drawable at once and is shown only if the view model holds icon
        // data.
        fabUpdate.run();
        if (hasIcon) {
            fab.show(null);
            return;
        }
        fab.hide(null);
    }
}
