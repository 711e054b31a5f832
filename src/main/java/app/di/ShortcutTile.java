package app.di;

import android.content.pm.ShortcutInfo;

/** A shortcut that can be pinned to the home screen. */
public interface ShortcutTile {
    ShortcutInfo getInfo();
}
