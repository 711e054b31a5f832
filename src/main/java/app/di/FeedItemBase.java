/*
 * Base class for feed items, built from a Payload that bundles shared services, with a navigator
 * and a scroll manager that are resolved lazily. Identity comes from key alone: equals compares
 * keys by reference, and hashCode and toString use the key. The lifecycle runs in this order.
 * register adds the item to the repository and the metrics observers and creates a main coroutine
 * scope. attach rebinds the scroll manager, attaches decorations and submits items to the
 * navigator. unregister cancels the scope that register created and removes the item from both
 * places, so register has to come first. Most hooks do nothing here and are meant to be
 * overridden.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;

public abstract class FeedItemBase extends BaseItem implements ScreenMetrics.Listener {

    /**
     * Sole input to equals, hashCode and toString, so two items with the same key object count as
     * the same item.
     */
    public final ItemKey key;
    /**
     * Null for a root item; isDisplayed walks up through this chain.
     */
    public final FeedItemBase parent;
    /**
     * Resolved on first getScreenManager call rather than at construction, unless the mask
     * constructor's bit 0x10 forces it early.
     */
    public final Lazy<ScreenNavigator> screenManagerLazy;
    public final Lazy<ScrollManager> scrollManagerLazy;

    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final ScreenDecorationsManager screenDecorationsManager;
    public final FeedRepository feedRepository;
    public final ScreenMetrics dimensionsManager;
    public final NotificationHsiManager notificationHsiManager;

    /**
     * Written only by clearPendingRefresh in this class.
     */
    public boolean pendingRefresh;

    /** What the screen shows (ScreenNavigator.getState publishes it). */
    public ScreenState state = new ScreenState();

    /**
     * Read through getItems and handed to the navigator by attach.
     */
    public List<? extends SearchSuggestion> items;

    public final boolean enabled;

    /**
     * Published into the scroll manager's valueState when this item takes ownership of it in
     * updateScrollManager.
     */
    public List<FeedListeners.Listener> itemList;
    /**
     * Null until register sets it to a main-dispatcher scope; unregister cancels it.
     */
    public CoroutineScope scope;
    public final boolean attached;

    public FeedItemBase(
            Payload payload,
            ItemKey key,
            int[] storedIds,
            boolean enabled,
            FeedItemBase parent
    ) {
        super(storedIds, enabled);

        this.key = key;
        this.parent = parent;

        this.screenManagerLazy = payload.screenManagerLazy;
        this.scrollManagerLazy = payload.scrollManagerLazy;

        this.context = payload.context;
        this.sharedPreferences = payload.sharedPreferences;
        this.screenDecorationsManager = payload.screenDecorationsManager;
        this.feedRepository = payload.feedRepository;
        this.dimensionsManager = payload.dimensionsManager;
        this.notificationHsiManager = payload.notificationHsiManager;
        // The shared immutable empty list backs both items and itemList, so adding to either
        // throws UnsupportedOperationException; assign a new list instead of mutating it.
        List emptyList = Collections.EMPTY_LIST;
        this.items = emptyList;
        this.enabled = true;
        this.itemList = emptyList;
        this.attached = true;
    }

    // Bits of mask pick defaults: 4 for storedIds, 8 for enabled, 0x10 for parent.
    public FeedItemBase(
            Payload payload,
            ItemKey key,
            int[] storedIds,
            boolean enabled,
            FeedItemBase parent,
            int mask
    ) {
        // Bit 0x10 takes the navigator's current screen as parent,
        // and otherwise the parent given. For example, mask 0x14 gives an empty storedIds, keeps
        // enabled and uses the current screen as parent. Setting bit 0x10 forces the lazy
        // navigator.
        this(payload, key, (mask & 4) != 0 ? new int[0] : storedIds, (mask & 8) != 0 ? false : enabled,
                (mask & 0x10) != 0 ? payload.getScreenManager().getCurrentScreen() : parent);
    }

    /**
     * Goes through equals, so it compares keys by reference: another instance holding the same key
     * object also counts as the current owner.
     */
    public final boolean isCurrentOwner() {
        return Intrinsics.areEqual(getScreenManager().getCurrentScreen(), this);
    }

    /**
     * By default every move is refused, whatever from and to are.
     */
    public boolean canMove(int from, int to) {
        return false;
    }

    @Override
    public void onItemsUpdated(
            FeedList what,
            List<? extends ActivityHolder> what1,
            List<? extends ActivityHolder> what2,
            Collection<? extends ActivityHolder> what3,
            Collection<? extends ActivityHolder> what4,
            boolean force
    ) {
    }

    public void onFabAttached(FloatingActionButton fab) {
    }

    public void onFabDetached(FloatingActionButton fab) {
    }

    public boolean onFabScroll(FloatingActionButton fab, float dy) {
        return false;
    }

    public Drawable getDrawable() {
        return null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDimensionsChanged(ScreenMetrics dimensionsManager) {
    }

    @Override
    public void onScreenChanged(ScreenMetrics dimensionsManager) {
    }

    /**
     * The first call initialises the Lazy; later calls return the same navigator.
     */
    public final ScreenNavigator getScreenManager() {
        return this.screenManagerLazy.getValue();
    }

    public final CoroutineScope getScope() {
        CoroutineScope coroutineScope = this.scope;
        if (coroutineScope != null) {
            return coroutineScope;
        } else {
            return null;
        }
    }

    public final ScrollManager getScrollManager() {
        return this.scrollManagerLazy.getValue();
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isPendingRefresh() {
        return enabled;
    }

    public void clearPendingRefresh() {
        this.pendingRefresh = false;
    }

    /**
     * A child is displayed while its parent is; a root item asks isShown.
     */
    public boolean isDisplayed() {
        FeedItemBase parent = this.parent;
        // For a chain root, a, b: b asks a, a asks root, and root, having no parent, returns the
        // navigator's isShown.
        return parent != null ? parent.isDisplayed() : this.getScreenManager().isShown();
    }

    public boolean isAttached() {
        return this.attached;
    }

    public List<SearchSuggestion> getItems() {
        return (List<SearchSuggestion>) this.items;
    }

    /**
     * The scroll manager is reset and rebound before decorations attach; the items are then
     * submitted with the flag set to true.
     */
    public void attach() {
        this.updateScrollManager();
        this.screenDecorationsManager.attach(this);
        this.getScreenManager().submitItems(this.getItems(), true);
    }

    @Override
    public void onReset() {
    }

    /**
     * Always resets the scroll manager, but only the navigator's current screen rebinds it
     * afterwards.
     */
    public final void updateScrollManager() {
        this.getScrollManager().reset();
        if (this.isCurrentOwner()) {
            ScrollManager manager = this.getScrollManager();
            // Throws NullPointerException if the lazy yields null.
            Objects.requireNonNull(manager);

            if (this instanceof ScrollItem) {
                // A ScrollItem copies pendingValue into valueState once and marks the manager
                // bound, so repeated calls while it stays bound change nothing.
                if (!manager.bound) {
                    if (!Intrinsics.areEqual(manager.valueState.getValue(), manager.pendingValue)) {
                        manager.valueState.setValue(manager.pendingValue);
                    }
                    manager.bound = true;
                }
            } else {
                // Any other item claims ownership, clears bound so a later ScrollItem can rebind,
                // and publishes its own itemList.
                manager.owner = this;
                manager.bound = false;
                // setValue is skipped when the current value already equals the list.
                if (!Intrinsics.areEqual(manager.valueState.getValue(), this.itemList)) {
                    manager.valueState.setValue(this.itemList);
                }
            }

        }

    }

    public Overlay getOverlay() {
        return null;
    }

    /**
     * The scope must exist before unregister, which cancels it through getScope.
     */
    public void register() {
        this.feedRepository.register(this);
        this.scope = CoroutineScopeKt.MainScope();
        this.dimensionsManager.observers.add(this);
    }

    public void unregister() {
        // The cancellation message names the item through toString, for example "Scope of Ls(st=K)
        // cancelled" for key K.
        CoroutineScopeKt.cancel(this.getScope(),
                ExceptionsKt.CancellationException("Scope of " + this + " cancelled", null));
        this.dimensionsManager.observers.remove(this);
        this.feedRepository.unregister(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof FeedItemBase)) return false;

        // Uses reference equality on key, not key.equals; hashCode stays consistent because the
        // same key object always hashes the same.
        return this.key == ((FeedItemBase)other).key;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.key
        );
    }

    @Override
    public String toString() {
        // Output has the form "Ls(st=<key>)".
        final StringBuilder sb = new StringBuilder("Ls(st=");

        sb.append(this.key);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Value holder that passes the same eight services to every item's constructor; equality and
     * hashing cover all eight fields.
     */
    public static final class Payload {
        public final Context context;
        public final SharedPreferences sharedPreferences;
        public final Lazy<ScreenNavigator> screenManagerLazy;
        public final Lazy<ScrollManager> scrollManagerLazy;
        public final ScreenDecorationsManager screenDecorationsManager;
        public final FeedRepository feedRepository;
        public final ScreenMetrics dimensionsManager;
        public final NotificationHsiManager notificationHsiManager;

        public Payload(
                Context context,
                SharedPreferences sharedPreferences,
                Lazy<ScreenNavigator> screenManagerLazy,
                Lazy<ScrollManager> scrollManagerLazy,
                ScreenDecorationsManager screenDecorationsManager,
                FeedRepository feedRepository,
                ScreenMetrics dimensionsManager,
                NotificationHsiManager notificationHsiManager
        ) {
            this.context = context;
            this.sharedPreferences = sharedPreferences;
            this.screenManagerLazy = screenManagerLazy;
            this.scrollManagerLazy = scrollManagerLazy;
            this.screenDecorationsManager = screenDecorationsManager;
            this.feedRepository = feedRepository;
            this.dimensionsManager = dimensionsManager;
            this.notificationHsiManager = notificationHsiManager;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (!(other instanceof Payload)) return false;

            Payload payload = (Payload) other;

            // areEqual accepts null on either side, so two payloads with matching null fields
            // compare equal.
            if (!Intrinsics.areEqual(context, payload.context)) return false;

            if (!Intrinsics.areEqual(sharedPreferences, payload.sharedPreferences)) return false;

            if (!Intrinsics.areEqual(screenManagerLazy, payload.screenManagerLazy)) return false;

            if (!Intrinsics.areEqual(scrollManagerLazy, payload.scrollManagerLazy)) return false;

            if (!Intrinsics.areEqual(screenDecorationsManager, payload.screenDecorationsManager)) {
                return false;
            }
            if (!Intrinsics.areEqual(feedRepository, payload.feedRepository)) return false;

            if (!Intrinsics.areEqual(dimensionsManager, payload.dimensionsManager)) return false;

            return Intrinsics.areEqual(notificationHsiManager, payload.notificationHsiManager);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Payload(context=");

            sb.append(this.context);
            sb.append(", sharedPreferences=");
            sb.append(this.sharedPreferences);
            sb.append(", screenManagerLazy=");
            sb.append(this.screenManagerLazy);
            sb.append(", scrollManagerLazy=");
            sb.append(this.scrollManagerLazy);
            sb.append(", screenDecorationsManager=");
            sb.append(this.screenDecorationsManager);
            sb.append(", feedRepository=");
            sb.append(this.feedRepository);
            sb.append(", dimensionsManager=");
            sb.append(this.dimensionsManager);
            sb.append(", notificationHsiManager=");
            sb.append(this.notificationHsiManager);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Folds the field hashes with multiplier 31 from a start of 0, and int overflow wraps
            // silently. Each field must be non-null, because hashCode is called on it directly.
            int result = 0;
            result = result * 31 + this.context.hashCode();
            result = result * 31 + this.sharedPreferences.hashCode();
            result = result * 31 + this.screenManagerLazy.hashCode();
            result = result * 31 + this.scrollManagerLazy.hashCode();
            result = result * 31 + this.screenDecorationsManager.hashCode();
            result = result * 31 + this.feedRepository.hashCode();
            result = result * 31 + this.dimensionsManager.hashCode();
            result = result * 31 + this.notificationHsiManager.hashCode();
            return result;
        }

        /**
         * Lets the mask constructor find the current screen before the item exists.
         */
        public final ScreenNavigator getScreenManager() {
            return this.screenManagerLazy.getValue();
        }
    }

}
