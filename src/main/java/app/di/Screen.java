package app.di;

import android.os.Process;

import java.util.List;

/** A home screen ScreenNavigator can move to next; it takes colour updates from a feed of kind 1. */
public abstract class Screen extends FeedItemBase {
    public List<ColorValue> colors;

    public Screen(FeedItemBase.Payload payload, ItemKey key, FeedItemBase parent) {
        super(payload, key, new int[0], false, parent);
    }

    public void applyUpdate(ColorUpdate update, List<ColorValue> colors) {
        this.colors = colors;
    }

    /** A screen's identity (FeedItemBase compares keys by reference). */
    public static ItemKey key(String name) {
        return new ItemKey(-1, name.hashCode(), name, Process.myUserHandle());
    }
}
