/*
 * Drives a sorted list for an icon-choosing dialog made of divider rows and icon rows, ordered by
 * each row's view type. onCreateViewHolder picks a holder from the layout id a row reports, so
 * dividers get an empty holder and every IconRow subclass shares IconViewHolder. That holder shows
 * the row's stored icon at once, then either launches a coroutine in the adapter's scope for
 * non-animated rows or fades the view in. Each icon row variant supplies its own suspend-style
 * load, click and long-click behaviour, and the holder's click wiring sends taps to them.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class IconPickerAdapter extends BaseItemAdapter<IconPickerAdapter.IconPickerRow> {
    public final Context context;
    public final CoroutineScope scope;
    public final IconPackRegistry imageLoader;
    /**
     * This initializer runs after the superclass constructor, so it sees items as that constructor
     * left it.
     */
    public final RowUpdater<IconPickerRow> listener = new RowUpdater<>(this.items);

    public IconPickerAdapter(Context context, CoroutineScope scope, IconPackRegistry imageLoader) {
        super(IconPickerRow.class);
        this.context = context;
        this.scope = scope;
        this.imageLoader = imageLoader;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public SortedItemAdapter.Holder onCreateViewHolder(View view, int layoutId) {
        // The layout id comes from a row's getLayoutId; any id other than these two throws
        // SwitchCaseException.
        switch (layoutId) {
            case R.layout.custom_icon_dialog_divider:
                return new DividerViewHolder(view);
            case R.layout.custom_icon_dialog_item:
                return new IconViewHolder(view);
            default:
                throw new SwitchCaseException(layoutId);
        }
    }

    public abstract static class IconPickerRow implements SortedItemAdapter.Item {
        public final int viewType;

        public IconPickerRow(int viewType) {
            this.viewType = viewType;
        }

        // Rows are ordered by their view type value.
        @Override
        public int compareTo(Object other) {
            IconPickerRow otherRow = (IconPickerRow) other;
            // Subtraction gives the sign: view types 1 and 3 yield -2, so the first row sorts
            // earlier; equal types yield 0.
            return this.viewType - otherRow.viewType;
        }
    }

    public static final class DividerRow extends IconPickerRow {
        public DividerRow(int viewType) {
            super(viewType);
        }

        @Override
        public int getLayoutId() {
            return R.layout.custom_icon_dialog_divider;
        }

        @Override
        public boolean isSameItem(Object any) {
            // Any other divider counts as the same item, and hasSameContents is always true, so
            // dividers are never treated as changed.
            return (IconPickerRow) any instanceof DividerRow;
        }

        @Override
        public boolean hasSameContents(Object any) {
            return true;
        }
    }

    public final class DividerViewHolder extends BaseItemAdapter<IconPickerRow>.ItemHolder<IconPickerRow> {
        public DividerViewHolder(View view) {
            super(view);
        }

        /**
         * The divider layout is static, so there is nothing to bind.
         */
        @Override
        public void bind(IconPickerRow viewModel) {
        }
    }

    public static final class IconButtonRow extends IconRow {
        public final Drawable drawable;
        public final Function0<Unit> clickListener;

        public IconButtonRow(int viewType, Drawable drawable, Function0<Unit> clickListener) {
            super(viewType);
            this.drawable = drawable;
            this.clickListener = clickListener;
        }

        @Override
        public boolean isSameItem(Object any) {
            return (IconPickerRow) any instanceof IconButtonRow;
        }

        @Override
        public boolean hasSameContents(Object any) {
            return true;
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }

        @Override
        public Object load(Continuation<? super Drawable> continuation) {
            // Returns the drawable directly without suspending; the continuation is not used.
            return this.drawable;
        }

        @Override
        public void onClick(View view) {
            Function0<Unit> clickListener = this.clickListener;
            // With no listener supplied, a click does nothing.
            if (clickListener != null) {
                clickListener.invoke();
            }
        }
    }

    public static class LoadingIconRow extends IconRow {
        public final IconRepository repository;
        public final ActivityHolder loader;
        public final Function0<Unit> listener;

        public LoadingIconRow(int viewType, IconRepository repository, ActivityHolder loader, Function0<Unit> listener) {
            super(viewType);
            this.repository = repository;
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public boolean isSameItem(Object any) {
            return (IconPickerRow) any instanceof LoadingIconRow;
        }

        @Override
        public boolean hasSameContents(Object any) {
            return true;
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }

        @Override
        public Object load(Continuation<? super Drawable> continuation) {
            IconRepository repository = this.repository;
            ActivityHolder loader = this.loader;
            // Fails with NullPointerException before switching threads if no repository was given.
            Objects.requireNonNull(repository);
            // Runs the load on the IO dispatcher and returns either the drawable or the coroutine
            // suspension marker to the caller.
            return BuildersKt.withContext(Dispatchers.getIO(),
                    new LoadIconDrawableSuspend(repository, loader), continuation);
        }

        @Override
        public void onClick(View view) {
            this.listener.invoke();
        }
    }

    public static class ToastIconRow extends IconRow {
        public final Tile message;
        public final Function1<Tile, Unit> onClick;
        public final IconPackRegistry imageLoader;

        public ToastIconRow(Tile message, int viewType, Function1<? super Tile, Unit> onClick, IconPackRegistry imageLoader) {
            super(viewType);
            this.message = message;
            this.onClick = (Function1<Tile, Unit>) onClick;
            this.imageLoader = imageLoader;
        }

        @Override
        public boolean isSameItem(Object any) {
            IconPickerRow otherRow = (IconPickerRow) any;
            // Two toast rows are the same item only when their messages are equal; areEqual also
            // accepts two nulls.
            return otherRow instanceof ToastIconRow && Intrinsics.areEqual(((ToastIconRow) otherRow).message, this.message);
        }

        @Override
        public boolean hasSameContents(Object any) {
            return true;
        }

        @Override
        public boolean onLongClick(View view) {
            // Long-press shows the message text as a short toast and returns true so the
            // long-press counts as handled.
            CharSequence text = Strings.INSTANCE.get(this.message.textRes, false);
            Context context = view.getContext();
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public Object load(Continuation<? super Drawable> continuation) {
            Tile message = this.message;
            IconPackRegistry imageLoader = this.imageLoader;
            Objects.requireNonNull(message);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            return BuildersKt.withContext(dispatcher,
                    new LoadMessageIconSuspend(message, imageLoader), continuation);
        }

        @Override
        public void onClick(View view) {
            // Hands the row's own message to the callback.
            this.onClick.invoke(this.message);
        }
    }

    public abstract static class IconRow extends IconPickerRow {
        /**
         * Read by IconViewHolder.bind: false makes it start a load coroutine, true makes it fade
         * the view in instead.
         */
        public boolean animated;
        /**
         * Shown immediately on bind, before any load finishes; may be null.
         */
        public Drawable icon;

        public IconRow(int viewType) {
            super(viewType);
        }

        @Override
        public final int getLayoutId() {
            return R.layout.custom_icon_dialog_item;
        }

        public abstract boolean onLongClick(View view);

        /**
         * Kotlin suspend convention: the result is either a Drawable or a suspension marker, with
         * the continuation resumed later.
         */
        public abstract Object load(Continuation<? super Drawable> continuation);

        public abstract void onClick(View view);
    }

    public final class IconViewHolder extends BaseItemAdapter<IconPickerRow>.ItemHolder<IconRow> {
        public final ImageView iconView;
        /**
         * Kept so the next bind on this holder can cancel a load still running for the previous
         * row.
         */
        public Job loadJob;

        public IconViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.icon_image_view);
            // Registers the image view with the registry once, when the holder is created rather
            // than on each bind.
            imageLoader.bind(this.iconView, 2);
            // Wires the shared singleton actions once per holder; each receives the bound row and
            // view and forwards to that row's onClick or onLongClick.
            setUpClick(this, view, IconClickAction.INSTANCE);
            setUpLongClick(this, view, IconLongClickAction.INSTANCE);
        }

        @Override
        public void bind(IconRow row) {
            Job job = this.loadJob;
            // Cancelling first stops the earlier row's load from still running for this reused
            // view.
            if (job != null) {
                job.cancel(null);
            }
            this.iconView.setImageDrawable(row.icon);
            if (!row.animated) {
                // Launched in the adapter's scope with default start; the early return skips the
                // fade for rows that load.
                this.loadJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindIconDrawableSuspend(row, this));
                return;
            }
            // Animated rows start fully transparent and are handed to FadeInAnimation with a 200
            // ms duration.
            this.iconView.setAlpha(0.0F);
            FadeInAnimation.INSTANCE.animate(this.iconView, 200L);
        }
    }
}
