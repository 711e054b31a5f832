/*
 * Looks up the icon, picture, conversation and chip views of an expanded notification card once,
 * when the holder is created, so later binding can reuse them.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dralalio.launcher.R;

/** The views of an expanded notification card: icon, picture, conversation and chips. */
public class ExpandedViewHolder extends PopupViewHolder {
    /**
     * Taken from the view, this is the context the card was inflated with.
     */
    public final Context payload;
    public final View rootView;
    public final ImageView iconView;
    public final ImageView pictureView;
    public final ViewGroup conversationContainer;
    public final ViewGroup chipContainer;

    public ExpandedViewHolder(View view) {
        super(view);
        this.payload = view.getContext();
        this.rootView = view;
        // findViewById returns null when the layout lacks that id.
        this.iconView = view.findViewById(R.id.notification_icon);
        this.pictureView = view.findViewById(R.id.notification_picture);
        this.conversationContainer = view.findViewById(R.id.notification_conversation);
        this.chipContainer = view.findViewById(R.id.notification_chips);
    }
}
