package app.di;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dralalio.launcher.widget.WidgetManager;
import org.koin.java.KoinJavaComponent;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The first screen: the app list's apps, favorites first, then the home cards. */
public class DefaultScreen extends Screen {
    public static final ItemKey KEY = Screen.key("home");

    public final SharedPreferences preferences;
    public final AnalyticsProvider analytics;
    public final Resources resources;
    public final Timer scheduler;
    /** While this screen is shown, a change of the cards lays it out again. */
    private final Observer<List<HomeCard>> cardsChanged = cards -> {
        if (isCurrentOwner()) attach();
    };
    /** While this screen is shown, a change of the app list or of the favorites and hidden apps lays it out again. */
    private final FeedDiffListener appsChanged = (added, changed, removed) -> cardsChanged.onChanged(null);
    private final Observer<UserItemLists.ItemList> listsChanged = list -> cardsChanged.onChanged(null);

    public DefaultScreen(FeedItemBase parent, FeedItemBase.Payload payload, SharedPreferences preferences, AnalyticsProvider analytics, Resources resources, Timer scheduler) {
        super(payload, KEY, parent);
        this.preferences = preferences;
        this.analytics = analytics;
        this.resources = resources;
        this.scheduler = scheduler;
        this.state = new ScreenState(Collections.emptyList(), null, -1, null);
    }

    /** The home screen's widgets, then the favorite apps in their order, then the other apps the app list holds by label (the hidden ones left out). */
    public List<ListItemBase> loadApps() {
        ItemRepository repository = KoinJavaComponent.get(ItemRepository.class);
        UserItemLists options = options();
        List<AppListRow> rows = new ArrayList<>();
        for (ActivityHolder favorite : options.favorites().items) {
            ActivityHolder item = repository.findItemByKey(favorite.key, true);
            if (item instanceof AppItem) rows.add(new AppListRow((AppItem) item));
        }
        for (ActivityHolder item : repository.getSortedItems()) {
            if (item instanceof AppItem && !options.favorites().items.contains(item) && !options.blacklist().items.contains(item)) {
                rows.add(new AppListRow((AppItem) item));
            }
        }
        // The widgets placed on the home screen come first, as the Widget table holds them (less those of pop-ups).
        List<ListItemBase> items = new ArrayList<>();
        WidgetManager widgets = KoinJavaComponent.get(WidgetManager.class);
        for (WidgetItem widget : repository.widgets()) if (!widget.hasFlag(WidgetItem.POP_UP)) items.add(new HomeWidgetRow(widget, widgets));
        items.addAll(rows);
        return items;
    }

    /** The PromotionManager's cards (onboarding tips, prompts, the companion app's), in the order of their events. */
    public List<ListItemBase> loadCards() {
        PromotionManager promotions = promotions();
        List<ListItemBase> rows = new ArrayList<>();
        for (ChangeEvent event : ChangeEvent.values()) {
            HomeCard card = promotions.getCard(event);
            if (card != null) rows.add(new CardRow(event, card));
        }
        return rows;
    }

    /** The user's lists (a Koin single). */
    public final UserItemLists options() {
        return KoinJavaComponent.get(UserItemLists.class);
    }

    /** The home cards' state (a Koin single). */
    public final PromotionManager promotions() {
        return org.koin.java.KoinJavaComponent.get(PromotionManager.class);
    }

    @Override
    public void register() {
        super.register();
        promotions().shown.observeForever(cardsChanged);
        KoinJavaComponent.<ItemRepository>get(ItemRepository.class).addListener(appsChanged);
        options().listeners.add(listsChanged);
    }

    @Override
    public void unregister() {
        promotions().shown.removeObserver(cardsChanged);
        KoinJavaComponent.<ItemRepository>get(ItemRepository.class).removeListener(appsChanged);
        options().listeners.remove(listsChanged);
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
