/*
 * Builds a two-kind sheet for a tile picker: header rows with a title, an icon and an optional
 * click action, and a single row hosting a horizontal tile list. That list is driven by one nested
 * IconPickerAdapter shared by every list row. The constructor derives a themed context whose night
 * mode follows the launcher config, and the nested adapter, row backgrounds and icon tints all
 * draw on it. showTiles feeds the nested adapter through its listener: tiles become numbered rows,
 * while an empty collection becomes one icon button row chosen by a feature flag.
 */
package app.di;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.ui.RubberBandLayout;
import dralalio.launcher.util.SwitchCaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class TileSheetAdapter extends BaseItemAdapter<TileSheetAdapter.Item> {
    public final Context appContext;
    public final Context baseContext;
    public final CoroutineScope selectionTracker;
    public final LauncherConfig launcherConfig;
    /**
     * Built once in the constructor from the base context, the details theme and a configuration
     * copy with forced night bits; every themed lookup in this class goes through it.
     */
    public final Context themedContext;
    /**
     * One nested adapter for the whole sheet, so each tile list holder and every showTiles call
     * work on the same instance.
     */
    public final IconPickerAdapter tileListAdapter;
    public final TileRepository tileRepository;
    public final CacheProvider pageConfig;
    public final DialogManager commandStore;
    public final IconPackPrefs clickHandler;
    public final FeatureFlags featureFlags;
    public final IconPackRegistry itemCallback;

    public TileSheetAdapter(Context context, CoroutineScope storeProvider, IconPackPrefs iconPackPrefs, LauncherConfig launcherConfig, TileRepository repository, CacheProvider pageConfig, DialogManager commandStore, FeatureFlags featureFlags, IconPackRegistry itemCallback) {
        super(Item.class);
        this.baseContext = context;
        this.selectionTracker = storeProvider;
        this.clickHandler = iconPackPrefs;
        this.launcherConfig = launcherConfig;
        this.tileRepository = repository;
        this.pageConfig = pageConfig;
        this.commandStore = commandStore;
        this.featureFlags = featureFlags;
        this.itemCallback = itemCallback;
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, launcherConfig.getDetailsThemeRes());
        Configuration configuration = new Configuration();
        // setTo copies the current configuration into a fresh object, so the uiMode change below
        // touches only this copy and not the context's own resources.
        configuration.setTo(context.getResources().getConfiguration());
        // Force the night mode bits to follow the launcher theme
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | (launcherConfig.isDarkTheme() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // The override must be applied before the wrapper's resources are first used, which is why
        // it happens here before the context is stored or handed out.
        themedContext.applyOverrideConfiguration(configuration);
        this.themedContext = themedContext;
        // Receives the themed context, so the tile rows it creates resolve attributes against the
        // forced day or night theme.
        this.tileListAdapter = new IconPickerAdapter(themedContext, storeProvider, itemCallback);
        this.appContext = context;
    }

    @Override
    public Context getThemedContext() {
        return this.themedContext;
    }

    @Override
    public SortedItemAdapter.Holder onCreateViewHolder(View view, int layoutId) {
        // The layout id comes from an item's getLayoutId, so each Item subclass maps to exactly
        // one holder here; any other id throws SwitchCaseException.
        if (layoutId == R.layout.dialog_sheet_tile_no_selection_indicator) {
            return new HeaderViewHolder(view);
        }
        if (layoutId == R.layout.dialog_tile_recycler_view_horizontal) {
            return new TileListViewHolder(view);
        }
        throw new SwitchCaseException(layoutId);
    }

    public static abstract class Item implements SortedItemAdapter.Item {
        public final int viewType;

        public Item(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int compareTo(Object other) {
            // Items sort by ascending viewType; for example a header built with itemType 1 against
            // the tile list row (viewType 0) gives 0 - 1 = -1, so the list row sorts first.
            return this.viewType - ((Item) other).viewType;
        }
    }

    public static final class HeaderItem extends Item {
        public final Drawable icon;
        public final Function1<View, Unit> onClick;
        public final CharSequence title;

        public HeaderItem(CharSequence title, Drawable icon, Function1<? super View, Unit> onClick, int itemType) {
            super(itemType);
            this.title = title;
            this.icon = icon;
            this.onClick = (Function1<View, Unit>) onClick;
        }

        @Override
        public boolean hasSameContents(Object other) {
            // Contents always compare equal, so whether two headers count as one is settled by
            // isSameItem alone.
            return true;
        }

        @Override
        public boolean isSameItem(Object other) {
            Item otherItem = (Item) other;
            // Headers match only other headers with an equal title; Intrinsics.areEqual also
            // treats two null titles as equal.
            return (otherItem instanceof HeaderItem) && Intrinsics.areEqual(((HeaderItem) otherItem).title, this.title);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_sheet_tile_no_selection_indicator;
        }
    }

    public final class HeaderViewHolder extends BaseItemAdapter<Item>.ItemHolder<HeaderItem> {
        public final TextView headerTextView;
        public final ImageView iconView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerTextView = (TextView) itemView.findViewById(R.id.header_text_view);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon_image_view);
            // The click handler is attached once per holder and reads the item bound at click
            // time, so rebinding to another header needs no new listener; a null onClick makes the
            // click do nothing, and the holder's itemView is what gets passed on.
            TileSheetAdapter.this.setUpClick(this, itemView, new Function2<Item, View, Unit>() {
                @Override
                public Unit invoke(Item item, View view) {
                    HeaderItem headerItem = (HeaderItem) item;
                    Function1<View, Unit> onClick = headerItem.onClick;
                    if (onClick != null) {
                        onClick.invoke(itemView);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public void bind(HeaderItem item) {
            this.headerTextView.setText(item.title);
            // Visibility is set on every bind, so a recycled holder always shows its icon even if
            // the drawable is null.
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(item.icon);
        }
    }

    public static final class TileListItem extends Item {
        @Override
        public boolean isSameItem(Object other) {
            // Any two tile list items count as the same item, so the sheet holds at most one such
            // row in a diff.
            return (Item) other instanceof TileListItem;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_tile_recycler_view_horizontal;
        }

        @Override
        public boolean hasSameContents(Object other) {
            return true;
        }

        /**
         * viewType 0 is this row's sort key against headers.
         */
        public TileListItem() {
            super(0);
        }
    }

    public final class TileListViewHolder extends BaseItemAdapter<Item>.ItemHolder<TileListItem> {
        public TileListViewHolder(View itemView) {
            super(itemView);
            RubberBandLayout rubberBandLayout = (RubberBandLayout) itemView.findViewById(R.id.rubber_band_layout);
            RecyclerView recyclerView = (RecyclerView) rubberBandLayout.findViewById(R.id.recycler_view);
            View scrollHint = itemView.findViewById(R.id.scroll_hint);
            ImageView scrollHintIcon = (AppCompatImageView) scrollHint.findViewById(R.id.scroll_hint_icon);
            // Both backgrounds and the hint tint resolve through the themed context, so they
            // follow the forced night mode rather than the system setting.
            rubberBandLayout.setBackground(ContextCompat.getDrawable(TileSheetAdapter.this.themedContext, R.drawable.box_rounded_primary_gradient));
            scrollHint.setBackground(ContextCompat.getDrawable(TileSheetAdapter.this.themedContext, R.drawable.box_scroll_hint_recycler_view_horizontal_primary));
            scrollHintIcon.setImageTintList(ColorStateList.valueOf(ThemeUtils.resolveColor(TileSheetAdapter.this.themedContext, R.attr.onWallpaperColor, null, false, 6)));
            IconPickerAdapter tileListAdapter = TileSheetAdapter.this.tileListAdapter;
            CoroutineScope selectionTracker = TileSheetAdapter.this.selectionTracker;
            // The scroller is not stored; it takes the recycler view, the shared adapter, the
            // coroutine scope, the layout and the scroll hint, and does all its wiring from its
            // constructor.
            new TileScroller(recyclerView, tileListAdapter, selectionTracker, rubberBandLayout, scrollHint);
        }

        @Override
        public void bind(TileListItem item) {
        }
    }

    public final void showTiles(ScreenNavigator screenNavigator, Collection<? extends Tile> tiles, Function1<? super Tile, Unit> consumer) {
        // Each row's number is its position plus this offset, e.g. offset 3 with three tiles gives
        // rows 3, 4 and 5.
        int offset = this.tileListAdapter.listener.offset;
        if(!tiles.isEmpty()){
            ArrayList<IconPickerAdapter.IconPickerRow> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tiles, 10));
            Iterator tilesIterator = tiles.iterator();
            int index = 0;
            while(tilesIterator.hasNext()) {
                Object tile = tilesIterator.next();
                int currentIndex = index;
                index++;
                // currentIndex turns negative only after int overflow past Integer.MAX_VALUE
                // elements, which throws instead of adding a row.
                if (currentIndex >= 0) {
                    rows.add(new IconPickerAdapter.ToastIconRow((Tile) tile, currentIndex + offset, consumer, this.itemCallback));
                } else {
                    CollectionsKt.throwIndexOverflow();
                }
            }
            // All tile rows are handed over as one batch, and the empty-collection branch below is
            // skipped.
            this.tileListAdapter.listener.submitRows(rows);
            return;
        }
        // With no tiles, the flag picks either a block icon with a null action or a pen icon whose
        // click passes the navigator to the click handler.
        if (true == this.featureFlags.isEnabled()) {
            this.tileListAdapter.listener.notifyRow(new IconPickerAdapter.IconButtonRow(offset, loadTintedIcon(R.drawable.ic_block_white_24dp), null));
        } else {
            Function0<Unit> onClick = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    clickHandler.handle(screenNavigator);
                    return Unit.INSTANCE;
                }
            };
            this.tileListAdapter.listener.notifyRow(new IconPickerAdapter.IconButtonRow(offset, loadTintedIcon(R.drawable.ic_pen_tool), onClick));
        }
    }

    public final Drawable loadTintedIcon(int drawableRes) {
        // The drawable is loaded from the base context but tinted with a color resolved from the
        // themed context, then wrapped in an AlphaDrawable with factor 0.6666667f.
        Drawable icon = ContextCompat.getDrawable(this.baseContext, drawableRes);
        DrawableCompat.setTint(icon, ThemeUtils.resolveColor(this.themedContext, R.attr.onWallpaperColor, null, false, 6));
        return new AlphaDrawable(icon, 0.6666667f);
    }
}
