/*
 * Looks up the four text views of a notification row once, when the holder is created, so binding
 * code can set them without repeated findViewById calls.
 */
package app.di;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

/** The views of a notification row (layout popup_tile_notification). */
public class PopupViewHolder {
    public final TextView headerView;
    public final TextView titleView;
    public final AppCompatTextView textView;
    public final TextView subtextView;

    public PopupViewHolder(View view) {
        this.headerView = view.findViewById(R.id.notification_header);
        this.titleView = view.findViewById(R.id.notification_title);
        // The assignment casts the view, so the layout's notification_text view has to be an
        // AppCompatTextView or this throws ClassCastException.
        this.textView = view.findViewById(R.id.notification_text);
        this.subtextView = view.findViewById(R.id.notification_subtext);
    }
}
