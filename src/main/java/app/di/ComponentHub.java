package app.di;

import android.content.SharedPreferences;

/**
 * The icon components bundled by ComponentBindingProvider: the theme source, the state store, the icon cache,
 * the preferences and the remote config.
 */
public final class ComponentHub {
    public final ThemeSource themeSource;
    public final StateStore stateStore;
    public final IconCache iconCache;
    public final SharedPreferences sharedPreferences;
    public final ClipboardService clipboardService;

    public ComponentHub(ThemeSource themeSource, StateStore stateStore, IconCache iconCache, SharedPreferences sharedPreferences, ClipboardService clipboardService) {
        this.themeSource = themeSource;
        this.stateStore = stateStore;
        this.iconCache = iconCache;
        this.sharedPreferences = sharedPreferences;
        this.clipboardService = clipboardService;
    }
}
