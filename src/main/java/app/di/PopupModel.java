/*
 * Turns one NotificationItem into everything a notification card shows, computing it all once in
 * the constructor. The inputs are the notification's extras bundle, its channel's messages and
 * actions, and the item's own actions. Each text field falls back along a chain of extras keys, so
 * a missing key hands over to the next. The reply action that ReplyData finds is kept as a reply
 * template and is also moved to the front of the action list.
 */
package app.di;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The expanded card of a notification: icon, big text or picture, messages, actions and reply. */
public final class PopupModel {
    /**
     * The conversation title when it is set, otherwise the plain title; null when neither extra is
     * present.
     */
    public final CharSequence channelTitle;
    /**
     * The installed app's icon; if the package lookup fails, the notification's small icon; null
     * when that is missing too.
     */
    public final Drawable appIcon;
    public final Drawable picture;
    /**
     * Big text first, then the short text, then an empty string, so this field is never null.
     */
    public final CharSequence text;
    /** The picture's content description. */
    public final CharSequence extras;
    /**
     * One entry per channel message, in the channel's order.
     */
    public final List<ConversationItem> conversations;
    /** The action chips; the reply action, if any, comes first. */
    public final List<ReplyAction> actions;
    /**
     * Null when the notification has no reply action.
     */
    public final ReplyData template;

    public PopupModel(NotificationItem item) {
        Context context = item.context;
        Bundle extras = item.extras;
        CharSequence conversationTitle = extras.getCharSequence("android.conversationTitle");
        this.channelTitle = conversationTitle != null ? conversationTitle : extras.getCharSequence("android.title");
        this.appIcon = appIcon(context, item);
        Bitmap bitmap = extras.getParcelable("android.picture");
        this.picture = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        CharSequence text = extras.getCharSequence("android.bigText");
        if (text == null) {
            text = extras.getCharSequence("android.text");
        }
        this.text = text != null ? text : "";
        CharSequence summary = extras.getCharSequence("android.summaryText");
        // Falls back to the resolved text, so this field is never null either.
        this.extras = summary != null ? summary : this.text;

        List<ConversationItem> conversations = new ArrayList<>();
        // When a message has a sender Person, that Person supplies both the name and the avatar.
        // Otherwise the plain sender string is used and there is no avatar.
        for (Bundle message : item.channel.messages) {
            Person person = message.getParcelable("sender_person");
            CharSequence sender = person != null ? person.getName() : message.getCharSequence("sender");
            Icon icon = person != null ? person.getIcon() : null;
            conversations.add(new ConversationItem(icon != null ? icon.loadDrawable(context) : null, sender, message.getCharSequence("text")));
        }
        this.conversations = conversations;

        Notification.Action replyAction = ReplyData.findReplyAction(item.notification);
        this.template = replyAction != null ? new ReplyData(replyAction) : null;
        List<ReplyAction> actions = new ArrayList<>();
        for (Notification.Action action : item.channel.actions) {
            // The reply action goes to index 0 and every other action is appended. For example, A,
            // R, B with R as the reply action gives [A], then [R, A], then [R, A, B]. The reply
            // action is matched by identity.
            actions.add(action == replyAction ? 0 : actions.size(), new ReplyAction(context, action));
        }
        // The item's own actions come after all of the channel's actions.
        actions.addAll(item.actions);
        this.actions = actions;
    }

    private static Drawable appIcon(Context context, NotificationItem item) {
        // getApplicationIcon throws NameNotFoundException when the package is not installed, which
        // leads to the small-icon fallback.
        try {
            return context.getPackageManager().getApplicationIcon(item.packageName());
        } catch (PackageManager.NameNotFoundException e) {
            Icon small = item.notification.getSmallIcon();
            return small != null ? small.loadDrawable(context) : null;
        }
    }

    /** One message of a conversation: the sender's avatar and name, and the text. */
    public static final class ConversationItem {
        public final Drawable icon;
        public final CharSequence sender;
        public final CharSequence message;

        public ConversationItem(Drawable icon, CharSequence sender, CharSequence message) {
            this.icon = icon;
            this.sender = sender;
            this.message = message;
        }
    }
}
