/*
 * Tracks which screen the home list shows and keeps the list's adapter in step with it. Every
 * screen change goes through setScreen: it notifies transition listeners, skips a screen equal to
 * the current one, throws if a change is already under way, unregisters the old screen, registers
 * the new one, attaches it, and publishes its state through a LiveData. Helper methods build a
 * DefaultScreen, ItemScreen or SearchSuggestionsPresenter from injected dependency bundles and
 * pass it to setScreen. Queued events are batched through a main-looper Handler, and focus helpers
 * walk adapter positions looking for focusable rows.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenNavigator implements ScreenEventListener, EventQueueProvider.Listener, FeedUpdater {
    public final DataAdapter dataAdapter;
    public ScreenHost host;
    public Screen nextScreen;
    public FeedItemBase currentScreen;
    /**
     * True only while setScreen swaps the old screen for the new one; any nested setScreen call in
     * that window throws IllegalArgumentException.
     */
    public boolean transitioning;
    public final SearchScreenDependencies searchScreenDependencies;
    public final ScreenEventRelay navigator;
    public final Timer optionsSheetState;
    public final ContentHolder contentHolder;
    public final ItemScreenDependencies feedRepository;
    public final DragController dragController;
    public final HomeListController parent;
    public final ModelStore modelStore;
    public final Config config;
    public final ItemListener listener;
    public final DefaultScreenDependencies listeners;
    public final androidx.recyclerview.widget.ItemTouchHelper.Callback scrollController;
    public final UpdateQueue<QueuedEvent> updateQueue;
    public final Handler handler;
    /**
     * Events waiting for flushRunnable. An empty list means no flush is posted yet, which is why
     * onEventQueued posts only when it sees the list empty.
     */
    public List<ItemFilter> pendingEvents;
    public final MutableLiveData<ScreenState> mutableState;
    /**
     * The same object as mutableState, exposed with the read-only type, so observers receive every
     * setValue that setScreen makes.
     */
    public final LiveData<ScreenState> state;
    public final Runnable flushRunnable;
    /**
     * Every listener here gets onBeforeTransition on every setScreen call, including calls that
     * end up changing nothing.
     */
    public final Collection<ScreenTransitionListener> transitionListeners;
    public boolean attached;
    /** The home screen's optional parts the host shows; see HomeSections. */
    public final HomeSections stateHolder = new HomeSections();
    /** The list the host shows the adapter in (set by the home activity's GridController). */
    public RecyclerView recyclerView;

    /**
     * Builds the adapter and its swipe callback from the injected pieces, then registers this
     * instance as a listener with both the event queue provider and the screen event relay.
     */
    public ScreenNavigator(HomeListController settingsRepository, ModelStore modelStore, Config config, ItemListener listener, DefaultScreenDependencies listeners, SearchScreenDependencies searchScreenDependencies, ScreenEventRelay navigator, Timer optionsSheetState, ContentHolder contentHolder, ItemScreenDependencies feedRepository, DragController dragController, ViewConfig viewConfig, AnalyticsProvider analytics, ChildClickListener clickHandler, EventQueueProvider eventQueueProvider) {
        this.parent = settingsRepository;
        this.modelStore = modelStore;
        this.config = config;
        this.listener = listener;
        this.listeners = listeners;
        this.searchScreenDependencies = searchScreenDependencies;
        this.navigator = navigator;
        this.optionsSheetState = optionsSheetState;
        this.contentHolder = contentHolder;
        this.feedRepository = feedRepository;
        this.dragController = dragController;
        this.dataAdapter = new DataAdapter(settingsRepository, analytics, this, viewConfig, clickHandler);
        this.attached = true;
        this.scrollController = new ListItemCallback(this.dataAdapter, analytics, 0, 0, 12);
        this.updateQueue = new UpdateQueue<>();
        this.pendingEvents = new ArrayList<>();
        // Bound to the main looper, so flushRunnable runs on the UI thread whatever thread
        // onEventQueued is called from.
        this.handler = new Handler(Looper.getMainLooper());
        this.mutableState = new MutableLiveData<>();
        this.state = this.mutableState;
        // Posted on the main thread when the first pending event arrives
        this.flushRunnable = new IndexedRunnable(this, 4);
        this.transitionListeners = new ArrayList();
        eventQueueProvider.listeners.add(this);
        navigator.addListener(this);
    }

    /**
     * Returns null while no host is set, so callers must check the result, as onItemsChanged does.
     */
    public final ScreenHost getHost() {
        ScreenHost screenHost = this.host;
        if (screenHost != null) {
            return screenHost;
        }
        return null;
    }

    @Override
    public void onItemsChanged(FeedList update, List<? extends ActivityHolder> items, List<? extends ActivityHolder> previousItems, List<? extends ActivityHolder> added, List<? extends ActivityHolder> removed, boolean changed, boolean silent) {
        // Only a non-silent update of kind 1 recolors anything; every other update is ignored.
        if (!silent && update.kind == 1) {
            ColorUpdate colorUpdate = ColorUpdate.INSTANCE;
            ColorValue.Companion companion = ColorValue.Companion;
            // Example: the packed value 0x80FF0000 gives ColorValue(0xFF0000, 0x80). The unsigned
            // shift keeps the top byte at 0x80 rather than making it negative.
            int color = update.color;
            Objects.requireNonNull(companion);
            // Low 24 bits and top 8 bits of the packed value
            List colors = Collections.singletonList(new ColorValue(0xffffff & color, color >>> 24));
            if (getNextScreen() != null) {
                getNextScreen().applyUpdate(colorUpdate, colors);
            }
            ScreenHost host = getHost();
            if (host == null) {
                return;
            }
            // A host that is not ready is only flagged with refreshPending instead of being
            // refreshed now.
            if (host.isReady()) {
                host.refresh();
            } else {
                host.refreshPending = true;
            }
        }
    }

    @Override
    public void onHostReady() {
    }

    @Override
    public void onEventQueued(ItemFilter event, boolean isFirstEvent) {
        // Only the first event of a batch is kept; any later event passed here returns without
        // being stored.
        if (!isFirstEvent) {
            return;
        }
        // The emptiness check must come before the add, otherwise the list would never be empty
        // here. Example: if A and then B arrive, A posts flushRunnable and is added, while B finds
        // the list non-empty and is only added.
        if (this.pendingEvents.isEmpty()) {
            this.handler.post(this.flushRunnable);
        }
        this.pendingEvents.add(event);
    }

    public final Screen getNextScreen() {
        Screen screen = this.nextScreen;
        if (screen != null) {
            return screen;
        }
        return null;
    }

    /**
     * Returns false when the next screen already equals the current one.
     */
    public final boolean applyNextScreen() {
        return setScreen(getNextScreen());
    }

    @Override
    public void onItemsChanged(Set<? extends ActivityHolder> installed, Set<? extends ActivityHolder> updated, Set<? extends ActivityHolder> removed) {
    }

    @Override
    public void checkExpiredItems() {
        // The time is read once, so every item is compared against the same instant; i follows the
        // adapter position alongside the loop.
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        for (ListItemBase listItemBase : this.dataAdapter.items) {
            int i2 = i + 1;
            if (listItemBase instanceof ExpiringItem) {
                Expiry textSource = ((ExpiringItem) listItemBase).model.getContent().expiry;
                // Content with no expiry never expires. The comparison is strict, so an item whose
                // expiresAt equals now is left unchanged.
                if (textSource == null ? false : currentTimeMillis > textSource.expiresAt) {
                    this.dataAdapter.updateItem(i, 3);
                }
            }
            i = i2;
        }
    }

    @Override
    public boolean onReply(ReplyData replyData, CharSequence text) {
        return false;
    }

    public final void notifyItemChanged(int position) {
        DataAdapter dataAdapter = this.dataAdapter;
        // A null payload makes the adapter rebind the whole row at this position.
        dataAdapter.notifyItemRangeChanged(position, 1, null);
    }

    /**
     * focusableIndex is 1-based and must be positive. Counting starts at the target's start
     * position, or 0. A row counts only if it has a bound ViewHolderItem, is not a
     * SearchSuggestion, and its view is focusable; rows with no bound holder are skipped without
     * being counted. Example: for index 2, with row 0 a suggestion, row 1 focusable, row 2 not
     * focusable and row 3 focusable, row 3 is clicked. If there are too few matches, nothing
     * happens.
     */
    public final void focusNthFocusable(FocusTarget target, int focusableIndex) {
        int position = 0;
        int focusableCount = 1;
        if (!(focusableIndex > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Integer startPosition = target.getStartPosition();
        if (startPosition != null) {
            position = startPosition;
        }
        List<? extends ListItemBase> items = this.dataAdapter.items;
        int size = items.size();
        for (; position < size; position++) {
            ListItemBase listItemBase = items.get(position);
            RecyclerView.ViewHolder holder = target.recyclerView.findViewHolderForAdapterPosition(position);
            ViewHolderItem viewHolderItem;
            if (holder instanceof ViewHolderItem) {
                viewHolderItem = (ViewHolderItem) holder;
            } else {
                viewHolderItem = null;
            }
            if (viewHolderItem != null) {
                View view = viewHolderItem.itemView;
                if (!(listItemBase instanceof SearchSuggestion) && view.isFocusable()) {
                    if (focusableCount == focusableIndex) {
                        listItemBase.onClick(this.parent, viewHolderItem, view);
                        return;
                    }
                    focusableCount++;
                }
            }
        }
    }

    public final void replaceScreen(ActivityHolder screen, ScreenAction transitionOptions) {
        ItemScreenDependencies itemScreenDependencies = this.feedRepository;
        // Wraps the holder in a new ItemScreen built from the feedRepository bundle and passes it
        // to setScreen.
        setScreen(new ItemScreen(transitionOptions, screen, itemScreenDependencies.repository, itemScreenDependencies.preferences, itemScreenDependencies.analytics, itemScreenDependencies.resources, itemScreenDependencies.scheduler, itemScreenDependencies.router, itemScreenDependencies.formatter, itemScreenDependencies.clock));
    }

    /**
     * The listeners run before the equality check, so a call that changes nothing still notifies
     * them. Intrinsics.areEqual is a null-safe equals. LiveData.setValue requires the main thread,
     * and so does this method.
     */
    public final boolean setScreen(FeedItemBase screen) {
        Iterator<ScreenTransitionListener> listenerIterator = this.transitionListeners.iterator();
        while (listenerIterator.hasNext()) {
            listenerIterator.next().onBeforeTransition();
        }
        if (Intrinsics.areEqual(getCurrentScreen(), screen)) {
            return false;
        }
        if (!(!this.transitioning)) {
            throw new IllegalArgumentException("Updated screen during screen transition".toString());
        }
        this.transitioning = true;
        // The old screen is unregistered before the new one is registered, so the two are never
        // registered at the same time.
        // The first screen has no screen before it to leave.
        if (this.currentScreen != null) {
            // The old screen's pending refresh is cleared first; unregister runs only if the
            // screen still reports a pending refresh after that.
            getCurrentScreen().clearPendingRefresh();
            if (getCurrentScreen().isPendingRefresh()) {
                getCurrentScreen().unregister();
            }
        }
        this.currentScreen = screen;
        // The new screen is registered only when it reports a pending refresh.
        if (screen.isPendingRefresh()) {
            screen.register();
        }
        // transitioning is reset before attach, so attach may start another setScreen without
        // throwing.
        this.transitioning = false;
        getCurrentScreen().attach();
        // The state is published after attach, so observers see the state of the attached screen.
        this.mutableState.setValue(getState());
        return true;
    }

    /** Moves to screen (a picker or editor the home screen shows next). */
    public final boolean open(Screen screen) {
        return setScreen(screen);
    }

    /** Leaves for the home screen, where the favorites are edited. */
    public final boolean openFavorites() {
        return restoreScreen();
    }

    public final FeedItemBase getCurrentScreen() {
        FeedItemBase screen = this.currentScreen;
        if (screen != null) {
            return screen;
        }
        return null;
    }

    public final boolean restoreScreen() {
        DefaultScreenDependencies defaultScreenDependencies = this.listeners;
        // Each call builds a fresh DefaultScreen whose first argument is null.
        return setScreen(new DefaultScreen(null, defaultScreenDependencies.repository, defaultScreenDependencies.preferences, defaultScreenDependencies.analytics, defaultScreenDependencies.resources, defaultScreenDependencies.scheduler));
    }

    public final boolean refreshScreen() {
        SearchScreenDependencies searchScreenDependencies = this.searchScreenDependencies;
        // Wraps the current next screen, which may be null, in a new search presenter.
        return setScreen(new SearchSuggestionsPresenter(getNextScreen(), searchScreenDependencies.repository, searchScreenDependencies.preferences, searchScreenDependencies.analytics, searchScreenDependencies.resources, searchScreenDependencies.scheduler, searchScreenDependencies.router, searchScreenDependencies.formatter, searchScreenDependencies.clock, searchScreenDependencies.imageLoader, searchScreenDependencies.permissions, searchScreenDependencies.logger, searchScreenDependencies.featureFlags, searchScreenDependencies.session));
    }

    /** Whether the launcher's list is on screen: a host is set and ready. */
    public final boolean isShown() {
        return this.host != null && this.host.isReady();
    }

    /** The home screen's search bar (a Koin single): its toolbar and floating button. */
    public final SearchBar getSearchBar() {
        // Koin resolves SearchBar from its global context on every call, so Koin must be started
        // before this runs.
        return org.koin.java.KoinJavaComponent.get(SearchBar.class);
    }

    public final HomeSections getStateHolder() {
        return stateHolder;
    }

    /** Asks the host to open the hide-apps list; showHidden starts it on the hidden apps. */
    public final void showHideApps(boolean showHidden) {
        stateHolder.hideApps.setValue(showHidden);
    }

    public final ScreenState getState() {
        // Needs a current screen: before the first successful setScreen, getCurrentScreen returns
        // null.
        return getCurrentScreen().state;
    }

    public final void updateEmptyState(boolean seenAtBottom) {
        ContentHolder contentHolder = this.contentHolder;
        // With an empty snapshot, a ContentRefresher runs through the task runner and nothing else
        // happens. Otherwise a RefreshCommand carrying seenAtBottom and the session's account and
        // session ids is dispatched, and then the scheduler is called.
        if (contentHolder.repository.getSnapshot().items.isEmpty()) {
            TaskRunner taskRunner = contentHolder.taskRunner;
            // Mask 3: the two leading optional arguments take their defaults
            TaskRunner.DefaultImpls.execute$default(taskRunner, false, null, new ContentRefresher(contentHolder), 3, null);
            return;
        }
        ContentHolder.Ids sessionIds = contentHolder.sessionManager;
        contentHolder.dispatch(new RefreshCommand(seenAtBottom, sessionIds.accountId, sessionIds.sessionId));
        contentHolder.scheduler.schedule(8L, true);
    }

    public final void submitItems(List<? extends ListItemBase> newItems, boolean isNewList) {
        DataAdapter dataAdapter = this.dataAdapter;
        // With an empty adapter, the items are assigned and inserted as one range.
        if (dataAdapter.items.isEmpty()) {
            dataAdapter.items = newItems;
            dataAdapter.notifyItemRangeInserted(0, newItems.size());
        } else if (isNewList) {
            dataAdapter.notifyItemRangeRemoved(0, dataAdapter.items.size());
            dataAdapter.items = newItems;
            dataAdapter.notifyItemRangeInserted(0, newItems.size());
        } else {
            // DiffUtil.calculateDiff runs synchronously on the caller's thread, comparing the old
            // and new lists before setItems swaps them.
            dataAdapter.setItems(newItems, DiffUtil.calculateDiff(new DataAdapter.DiffCallback(dataAdapter.items, newItems)));
        }
    }

    @Override
    public void onAnimationEvent(AnimationEvents.Event event) {
    }

    /** The screen states, as the home activity observes them. */
    public final LiveData<ScreenState> getUiState() {
        return this.state;
    }

    /** The kind of screen shown now; before the first screen, the home screen. */
    public final PageType currentScreen() {
        FeedItemBase screen = this.currentScreen;
        // A null screen or a DefaultScreen maps to HOME, the search presenter to SEARCH, an
        // ItemScreen to ALL, and anything else to OTHER.
        if (screen == null || screen instanceof DefaultScreen) {
            return PageType.HOME;
        }
        if (screen instanceof SearchSuggestionsPresenter) {
            return PageType.SEARCH;
        }
        return screen instanceof ItemScreen ? PageType.ALL : PageType.OTHER;
    }

    /** Shows the search screen over the next screen, unless it shows already. */
    public final boolean showSearch() {
        // The short circuit returns false without calling refreshScreen when search is already
        // showing.
        return currentScreen() != PageType.SEARCH && refreshScreen();
    }

    /** The home button's search (HOME_SEARCH). */
    public final boolean openSearch() {
        return showSearch();
    }

    /** Shows the home screen's list; with search, the search screen over it. */
    public final void showPanel(boolean withSearch) {
        // Restoring first makes the current screen a DefaultScreen, so the check in showSearch
        // passes.
        restoreScreen();
        if (withSearch) {
            showSearch();
        }
    }

    /** The host's list, counted from its top. */
    public final FocusTarget focusTarget() {
        // A null start position makes both focus and focusNthFocusable count from row 0.
        return new FocusTarget(this.recyclerView, null);
    }

    /** Gives the keyboard focus to the first focusable row from the target's start position. */
    public final boolean focus(FocusTarget target) {
        // Unlike focusNthFocusable, this accepts any holder type, including SearchSuggestion rows,
        // and bounds the loop by getItemCount. It returns the result of requestFocus for the first
        // bound focusable row, or false if no such row is found.
        int position = target.getStartPosition() != null ? target.getStartPosition() : 0;
        for (int size = this.dataAdapter.getItemCount(); position < size; position++) {
            RecyclerView.ViewHolder holder = target.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.isFocusable()) {
                return holder.itemView.requestFocus();
            }
        }
        return false;
    }

    /** Opens the nth (1-based) focusable row of the grid's list: the number keys' favorites. */
    public final void launchFavorite(GridController grid, int n) {
        // n below 1 makes focusNthFocusable throw IllegalArgumentException.
        focusNthFocusable(new FocusTarget(grid.getRecyclerView(), null), n);
    }

    /**
     * Called at the start of each setScreen call, before it checks whether the screen actually
     * changes.
     */
    public interface ScreenTransitionListener {
        void onBeforeTransition();
    }
}
