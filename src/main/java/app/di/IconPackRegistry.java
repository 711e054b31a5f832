package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The icon-pack registry: the installed packs (apps answering the usual icon-pack intents) and
 * the one the user chose, kept in the preferences.
 */
public class IconPackRegistry {
    public static final String KEY_ICON_PACK = "dralalio.launcher.key.ICON_PACK";
    public static final String[] PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME", "com.gau.go.launcherex.theme"};
    public final Context context;
    public final SharedPreferences prefs;
    private IconPackInfo current;

    public IconPackRegistry(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public List<IconPackInfo> getIconPacks() {
        PackageManager pm = this.context.getPackageManager();
        Map<String, IconPackInfo> packs = new LinkedHashMap<>();
        for (String action : PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), 0)) {
                String pkg = info.activityInfo.packageName;
                if (!packs.containsKey(pkg)) {
                    packs.put(pkg, new IconPackInfo(String.valueOf(info.loadLabel(pm)), pkg));
                }
            }
        }
        return new ArrayList<>(packs.values());
    }

    /** The chosen pack's package, or null for none. */
    public String getCurrentPack() {
        return this.prefs.getString(KEY_ICON_PACK, null);
    }

    public synchronized void setCurrentPack(String packageName) {
        this.prefs.edit().putString(KEY_ICON_PACK, packageName).apply();
        this.current = null;
    }

    public synchronized IconPackInfo currentPack() {
        String pkg = getCurrentPack();
        if (pkg == null) {
            return null;
        }
        if (this.current == null || !this.current.getPackageName().equals(pkg)) {
            this.current = new IconPackInfo(pkg, pkg);
        }
        return this.current;
    }

    /** The chosen pack when it has an icon for the app's package, else null. */
    public IconOverride findOverride(String packageName) {
        IconPackInfo pack = currentPack();
        return pack != null && pack.hasIconFor(this.context, packageName) ? pack : null;
    }

    public Drawable loadPackDrawable(String packPackage, String resourceName) {
        return new IconPackInfo(packPackage, packPackage).loadDrawable(this.context, resourceName, this.context.getResources().getDisplayMetrics().densityDpi);
    }

    /** Readies a view for pack icons, which come in any size: drawn whole and centred. */
    public void bind(ImageView view, int defaults) {
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setAdjustViewBounds(true);
    }
}
