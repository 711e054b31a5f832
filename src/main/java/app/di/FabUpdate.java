package app.di;

import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Puts the new icon on the floating button. */
public final class FabUpdate implements Runnable {
    public final FloatingActionButton fab;
    public final Drawable drawable;
    public final FabViewModel owner;

    public FabUpdate(FloatingActionButton fab, Drawable drawable, FabViewModel owner) {
        this.fab = fab;
        this.drawable = drawable;
        this.owner = owner;
    }

    @Override
    public void run() {
        fab.setImageDrawable(drawable);
    }
}
