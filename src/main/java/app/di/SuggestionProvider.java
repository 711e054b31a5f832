package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import ninja.sesame.lib.bridge.v1.SearchResults;
import java.util.List;

/** Watches the apps that feed search: tells each observer when its app comes (onStart) or goes (onStop). */
public final class SuggestionProvider {
    private final Context context;
    private ItemRepository items;
    private final List<Observer> observers = new ArrayList<>();
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            for (Observer observer : new ArrayList<>(observers)) {
                if (observer.packageName.equals(packageName)) update(observer);
            }
        }
    };

    public SuggestionProvider(Context context) {
        this.context = context;
    }

    /** The provider the search screen asks (suggestQuery): it also reads the app list. */
    public SuggestionProvider(Context context, ItemRepository items) {
        this(context);
        this.items = items;
    }

    /** The Koin-built provider (SuggestionProviderFactory): the app list is the one it reads. */
    public SuggestionProvider(CoroutineScope scope, Context context, ShortcutDao shortcuts, ItemRepository items,
                              LaunchableActivities databaseConfig, ConfigStore configStore, ContextService contextService) {
        this(context, items);
    }

    /**
     * The search rows for query: the app list's visible apps whose label holds it, ignoring case
     * and accents, the earliest match first and then by label. The companion app's cached results
     * (cached) are not turned into rows here.
     */
    public List<SearchSuggestion> suggestQuery(String query, SearchResults cached) {
        StringUtils text = new StringUtils();
        String term = text.stripDiacritics(query).toLowerCase(Locale.ROOT);
        List<AppItem> matches = new ArrayList<>();
        Map<AppItem, Integer> positions = new HashMap<>();
        for (AppItem item : items.getVisibleItems()) {
            int pos = text.stripDiacritics(item.label.toString()).toLowerCase(Locale.ROOT).indexOf(term);
            if (pos >= 0 && item.isActive()) {
                matches.add(item);
                positions.put(item, pos);
            }
        }
        matches.sort((a, b) -> {
            int byPosition = Integer.compare(positions.get(a), positions.get(b));
            return byPosition != 0 ? byPosition : a.sortKey().compareTo(b.sortKey());
        });
        List<SearchSuggestion> rows = new ArrayList<>();
        for (AppItem item : matches) rows.add(new AppSuggestion(context, item));
        return rows;
    }

    /** Adds observer; it hears onStart at once when its app is installed. */
    public void addObserver(Observer observer) {
        if (observers.isEmpty()) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            context.registerReceiver(packageReceiver, filter);
        }
        observers.add(observer);
        update(observer);
    }

    private void update(Observer observer) {
        boolean installed;
        try {
            installed = context.getPackageManager().getApplicationInfo(observer.packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed && !observer.active) observer.onStart();
        else if (!installed && observer.active) observer.onStop();
    }

    /** Follows one app; active while it is there (onStart and onStop set it). */
    public abstract static class Observer {
        public final String packageName;
        public boolean active;

        public Observer(String packageName) {
            this.packageName = packageName;
        }

        public abstract void onStart();

        public abstract void onStop();
    }
}
