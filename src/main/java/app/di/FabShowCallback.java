package app.di;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Once the floating button is hidden: swaps its icon, then shows it again if the model still has one and the host allows it. */
public final class FabShowCallback extends FloatingActionButton.OnVisibilityChangedListener {
    public final FabCallback listener;
    public final FabViewModel owner;
    public final FabUpdate update;

    public FabShowCallback(FabCallback listener, FabViewModel owner, FabUpdate update) {
        this.listener = listener;
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        update.run();
        if (owner.iconData.getValue() != null && listener.canShowFab()) {
            fab.show();
        }
    }
}
