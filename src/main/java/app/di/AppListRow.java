/*
 * Wraps an AppItem as a home-list row. Its id comes from the launch component; binding sets the
 * label and starts an icon load in the Koin coroutine scope. A tap starts the app in a new task,
 * and two rows count as the same content when their label text matches.
 */
package app.di;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.koin.java.KoinJavaComponent;

/** A row of the first screen: an installed app, launched when tapped. */
public final class AppListRow extends ListItemBase {
    public static final int VIEW_TYPE = 1;

    public final CharSequence label;
    public final Intent intent;
    /** The app list's item the row shows: its label, its icon, the options sheet's item. */
    public final AppItem app;

    public AppListRow(AppItem app) {
        // The id is the hash of "package/class", so the same launcher activity keeps the same id
        // even when its label changes.
        super(VIEW_TYPE, (app.getActivity().getComponent().getPackageName() + "/" + app.getActivity().getComponent().getClassName()).hashCode());
        this.app = app;
        this.label = app.label;
        // A copy, so adding NEW_TASK leaves app.activity unchanged.
        this.intent = new Intent(app.getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void bindView(ViewHolderItem holder) {
        View view = holder.itemView;
        // The view is either the TextView itself or a layout holding one with id text1; with
        // neither, nothing is bound.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(label);
            text.setTag(app.key);
            // The icon arrives later from a coroutine, so bindView returns before it is set.
            BuildersKt.launch(KoinJavaComponent.get(CoroutineScope.class), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new BindRowIconSuspend(KoinJavaComponent.get(IconRepository.class), app, text));
        }
    }

    @Override
    public void onClick(HomeListController listener, ViewHolderItem holder, View view) {
        view.getContext().startActivity(intent);
    }

    @Override
    public boolean hasSameContent(ListItemBase other) {
        // Labels are compared as strings because CharSequence has no value equality; a changed
        // icon or intent alone doesn't count as different content.
        return other instanceof AppListRow && ((AppListRow) other).label.toString().equals(label.toString());
    }
}
