package app.di;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import dralalio.launcher.widget.WidgetManager;
import org.koin.java.KoinJavaComponent;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The first screen: the installed apps (launcher activities), by label, then the home cards. */
public class DefaultScreen extends Screen {
    public static final ItemKey KEY = Screen.key("home");

    public final SharedPreferences preferences;
    public final AnalyticsProvider analytics;
    public final Resources resources;
    public final Timer scheduler;
    /** While this screen is shown, a change of the cards lays it out again. */
    private final Observer<List<HomeTarget>> cardsChanged = cards -> {
        if (isCurrentOwner()) attach();
    };

    public DefaultScreen(FeedItemBase parent, FeedItemBase.Payload payload, SharedPreferences preferences, AnalyticsProvider analytics, Resources resources, Timer scheduler) {
        super(payload, KEY, parent);
        this.preferences = preferences;
        this.analytics = analytics;
        this.resources = resources;
        this.scheduler = scheduler;
        this.state = new ScreenState(Collections.emptyList(), null, -1, null);
    }

    /** The home screen's widgets, then the launcher activities installed, sorted by label (this launcher's own left out). */
    public List<ListItemBase> loadApps() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppListRow> rows = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo == null || context.getPackageName().equals(info.activityInfo.packageName)) {
                continue;
            }
            rows.add(new AppListRow(info.loadLabel(context.getPackageManager()), info.activityInfo.packageName, info.activityInfo.name));
        }
        Collections.sort(rows, (a, b) -> a.label.toString().compareToIgnoreCase(b.label.toString()));
        // The widgets placed on the home screen come first, as the Widget table holds them (less those of pop-ups).
        List<ListItemBase> items = new ArrayList<>();
        WidgetManager widgets = KoinJavaComponent.get(WidgetManager.class);
        for (WidgetItem widget : KoinJavaComponent.<ItemRepository>get(ItemRepository.class).widgets()) if (!widget.hasFlag(WidgetItem.POP_UP)) items.add(new HomeWidgetRow(widget, widgets));
        items.addAll(rows);
        return items;
    }

    /** The PromotionManager's cards (onboarding tips, prompts, the companion app's), in the order of their events. */
    public List<ListItemBase> loadCards() {
        PromotionManager promotions = promotions();
        List<ListItemBase> rows = new ArrayList<>();
        for (ChangeEvent event : ChangeEvent.values()) {
            HomeTarget card = promotions.getCard(event);
            if (card != null) rows.add(new CardRow(event, card));
        }
        return rows;
    }

    /** The home cards' state (a Koin single). */
    public final PromotionManager promotions() {
        return org.koin.java.KoinJavaComponent.get(PromotionManager.class);
    }

    @Override
    public void register() {
        super.register();
        promotions().shown.observeForever(cardsChanged);
    }

    @Override
    public void unregister() {
        promotions().shown.removeObserver(cardsChanged);
        super.unregister();
    }

    @Override
    public void attach() {
        List<ListItemBase> apps = loadApps();
        apps.addAll(loadCards());
        this.state = new ScreenState(apps, null, -1, null);
        updateScrollManager();
        screenDecorationsManager.attach(this);
        getScreenManager().submitItems(apps, true);
    }
}
