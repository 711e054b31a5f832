package app.di;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** A companion-app shortcut as a launcher row: its label, its app's icon, and a tap that runs it. */
public final class ShortcutItem {
    public final SesameShortcut shortcut;
    public final int id;
    public final PreferencesStore integration;
    public final PackageManager iconLoader;
    public final Resources iconShaper;

    public ShortcutItem(SesameShortcut shortcut, int id, PreferencesStore integration, PackageManager iconLoader, Resources iconShaper) {
        this.shortcut = shortcut;
        this.id = id;
        this.integration = integration;
        this.iconLoader = iconLoader;
        this.iconShaper = iconShaper;
    }

    public CharSequence getLabel() {
        return shortcut.label;
    }

    /** The icon of the shortcut's app at launcher icon size; null when the app is unknown. */
    public Drawable getIcon() {
        ComponentName component = shortcut.componentName != null ? ComponentName.unflattenFromString(shortcut.componentName) : null;
        if (component == null) return null;
        try {
            Drawable icon = iconLoader.getApplicationIcon(component.getPackageName());
            int size = iconShaper.getDimensionPixelSize(android.R.dimen.app_icon_size);
            icon.setBounds(0, 0, size, size);
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void launch() {
        integration.runShortcut(shortcut);
    }
}
