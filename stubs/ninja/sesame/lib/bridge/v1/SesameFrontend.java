// Stands in for ninja.sesame.lib.bridge.v1.SesameFrontend, the companion app's bridge library (no
// registry serves it), with only the members the launcher calls, written from those calls. It
// talks to the companion app (package ninja.sesame.app.edge) only when that app is installed on
// the device: through the content provider the installed app publishes (authority
// ninja.sesame.app.edge.bridge, one row per shortcut: id, label, component, intent URI, type "app"
// or "shortcut", last_used). Without the app, or without its provider, it reports not connected
// and finds nothing.
package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class SesameFrontend {
    public static final String PACKAGE = "ninja.sesame.app.edge";
    public static final String AUTHORITY = PACKAGE + ".bridge";
    public static final Uri SHORTCUTS = Uri.parse("content://" + AUTHORITY + "/shortcuts");
    public static final String EXTRA_AUTH = "ninja.sesame.lib.bridge.v1.AUTH";

    private static Context appContext;
    private static SesameInitOnComplete listener;
    private static int searchCount;

    private SesameFrontend() {
    }

    /** Connects to the companion app; callback hears onConnect, or onDisconnect when it can't. */
    public static void init(Context context, SesameInitOnComplete callback) {
        appContext = context.getApplicationContext();
        listener = callback;
        if (isReachable(appContext)) callback.onConnect();
        else callback.onDisconnect();
    }

    public static void disconnect(Context context) {
        SesameInitOnComplete old = listener;
        listener = null;
        if (old != null) old.onDisconnect();
    }

    /** True while connected and the companion app can be reached. */
    public static boolean getIntegrationState(Context context) {
        return listener != null && isReachable(context);
    }

    /** Marks intent as started by this launcher, so the companion app accepts it. */
    public static void addPackageAuth(Context context, Intent intent) {
        intent.putExtra(EXTRA_AUTH, context.getPackageName());
    }

    public static List<SesameShortcut> getRecentComponentShortcuts(ComponentName component, boolean recentFirst, int limit) {
        return select(component.getPackageName(), "shortcut", recentFirst, limit);
    }

    /** The most recent shortcuts of packageName's app, or of every app when it is null. */
    public static List<SesameShortcut> getRecentAppShortcuts(String packageName, boolean recentFirst, int limit) {
        return select(packageName, "shortcut", recentFirst, limit);
    }

    public static List<SesameShortcut> getRecentApps(int limit) {
        return select(null, "app", true, limit);
    }

    /**
     * The shortcuts whose label holds query (case and accents as typed), from offset, at most limit
     * of them (0: all); apps too when includeApps. onComplete also gets them, on the main thread.
     * defaults is the library's default-argument mask and changes nothing here.
     */
    public static SearchResults search(String query, int offset, int limit, boolean includeApps, final SuggestOnComplete onComplete, int defaults) {
        String needle = query.toLowerCase(Locale.ROOT);
        List<SesameShortcut> found = new ArrayList<>();
        for (SesameShortcut shortcut : select(null, includeApps ? null : "shortcut", true, 0)) {
            if (shortcut.label != null && shortcut.label.toLowerCase(Locale.ROOT).contains(needle)) found.add(shortcut);
        }
        found = found.subList(Math.min(offset, found.size()), limit > 0 ? Math.min(offset + limit, found.size()) : found.size());
        final SearchResults results = new SearchResults(++searchCount, query, new ArrayList<>(found));
        if (onComplete != null) new Handler(Looper.getMainLooper()).post(() -> onComplete.onComplete(results));
        return results;
    }

    /** Runs action in the companion app when it is the app's own; false leaves it to the caller. */
    public static boolean runAction(Context context, ShortcutAction action) {
        Intent intent = action.intent;
        ComponentName component = intent.getComponent();
        String target = component != null ? component.getPackageName() : intent.getPackage();
        if (listener == null || !PACKAGE.equals(target)) return false;
        Intent copy = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addPackageAuth(context, copy);
        context.startActivity(copy);
        return true;
    }

    /** Opens the companion app's settings for the app packageName. */
    public static Intent createAppConfigIntent(String packageName) {
        return new Intent("ninja.sesame.app.action.APP_CONFIG").setPackage(PACKAGE)
                .putExtra("packageName", packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The platform's form of shortcut, to pin it; null when it has no action. */
    public static ShortcutInfo getShortcutInfo(Context context, SesameShortcut shortcut) {
        if (shortcut.actions.isEmpty() || shortcut.label == null) return null;
        return new ShortcutInfo.Builder(context, shortcut.id).setShortLabel(shortcut.label)
                .setIntent(shortcut.actions.get(0).intent).build();
    }

    private static boolean isReachable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client == null) return false;
        client.close();
        return true;
    }

    /** The shortcuts of packageName (all when null) of type (all when null), newest first. */
    private static List<SesameShortcut> select(String packageName, String type, boolean recentFirst, int limit) {
        Context context = appContext;
        if (listener == null || context == null || !isReachable(context)) return Collections.emptyList();
        List<SesameShortcut> list = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(SHORTCUTS, null, null, null,
                recentFirst ? "last_used DESC" : "label")) {
            while (c != null && c.moveToNext() && (limit <= 0 || list.size() < limit)) {
                String component = c.getString(c.getColumnIndexOrThrow("component"));
                ComponentName name = component != null ? ComponentName.unflattenFromString(component) : null;
                if (type != null && !type.equals(c.getString(c.getColumnIndexOrThrow("type")))) continue;
                if (packageName != null && (name == null || !packageName.equals(name.getPackageName()))) continue;
                String uri = c.getString(c.getColumnIndexOrThrow("intent"));
                List<ShortcutAction> actions = new ArrayList<>();
                if (uri != null) actions.add(new ShortcutAction(Intent.parseUri(uri, 0)));
                list.add(new SesameShortcut(c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("label")), component, actions));
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException("The companion app published a bad intent", e);
        }
        return list;
    }
}
