/*
 * Wraps a Notification.Action for display, reading its title and loading its icon into a Drawable
 * once, at construction, with the given Context.
 */
package app.di;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/** One action button of a notification, shown as a chip. */
public final class ReplyAction {
    public final Notification.Action action;
    public final CharSequence title;
    public final Drawable icon;

    public ReplyAction(Context context, Notification.Action action) {
        this.action = action;
        this.title = action.title;
        Icon icon = action.getIcon();
        // getIcon() can return null for an action without one; icon then stays null, and
        // loadDrawable is not called on null.
        this.icon = icon != null ? icon.loadDrawable(context) : null;
    }
}
