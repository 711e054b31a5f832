/*
 * Wraps one StatusBarNotification as a popup item, computing fixed traits once in the constructor:
 * owner key, group-summary and ongoing flags, messaging and conversation flags, and a 0–3
 * importance level. Ordering comes from compareTo and compareBySortKey, while equals and hashCode
 * depend only on the notification key. Click handlers open the content or settings intent and
 * cancel the item through NotificationListener, recording a dismissal reason first. The bind
 * methods fill popup view holders from lazily built ViewData and a PopupModel cached per item, and
 * they reuse, add or remove child views so that their counts match the data.
 */
package app.di;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.Spannable;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.view.ViewGroupKt;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import com.google.android.material.chip.Chip;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class NotificationItem implements PopupItem, Comparable<NotificationItem> {
    public static final Companion Companion = new Companion(null);
    /**
     * Categories that stop a dismissable, non-messaging item on an enabled channel from rising to
     * level 2, so it stays at level 1.
     */
    public static final Set<String> SILENT_CATEGORIES = SetsKt.setOf(new String[]{"promo", "sys", "progress", "err", "service"});
    /**
     * Templates that do not force the importance level to 0; any other non-null template yields
     * level 0.
     */
    public static final Set<String> MESSAGING_STYLES = SetsKt.setOf(new String[]{"android.app.Notification$Style", "android.app.Notification$MessagingStyle", "android.app.Notification$BigTextStyle", "android.app.Notification$InboxStyle", "android.app.Notification$BigPictureStyle", "android.app.Notification$DecoratedCustomViewStyle"});
    /**
     * Set only once, together with dismissTime, by recordDismissal; later reasons are ignored
     * while this is non-null.
     */
    public Integer dismissReason;
    public boolean mediaFlag;
    public Long dismissTime;
    public Long pendingTime;
    public final Context context;
    public final StatusBarNotification statusBarNotification;
    public final NotificationChannelInfo channel;
    public final Collection<ReplyAction> actions;
    public final boolean ownedByPopup;
    public final ItemFilter notificationKey;
    public final Notification notification;
    public final Bundle extras;
    public final String category;
    public final String template;
    public final int keyHash;
    public final boolean groupSummary;
    public final boolean dismissable;
    public final Lazy lazyViewData;
    /**
     * Holds at most one PopupModel, installed by compare-and-set in getOrCreateHolder so that
     * concurrent callers share a single instance.
     */
    public AtomicReference<PopupModel> cachedHolder;
    public final boolean isMessaging;
    public final boolean isConversation;
    public final Lazy mediaLazy;
    public final int importance;

    public NotificationItem(Context context, StatusBarNotification statusBarNotification,
                             NotificationChannelInfo channel, Collection<ReplyAction> actions,
                             boolean ownedByPopup) {
        this.context = context;
        this.statusBarNotification = statusBarNotification;
        this.channel = channel;
        this.actions = actions;
        this.ownedByPopup = ownedByPopup;
        // Package and user pair returned by keyFor whatever channel is passed, so every
        // notification from the same app and user shares it.
        this.notificationKey = new ItemFilter(statusBarNotification.getPackageName(), statusBarNotification.getUser());
        this.notification = statusBarNotification.getNotification();
        this.extras = notification.extras;
        this.category = notification.category;
        this.template = extras.getString("android.template");
        // Cached once because the key never changes for this item; hashCode returns it and
        // sameKeyAs checks it before comparing strings.
        this.keyHash = key().hashCode();
        // A notification counts as a summary only if it names a group; the summary flag alone,
        // without a group, leaves this false.
        this.groupSummary = notification.getGroup() != null && ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY);
        // Ongoing notifications cannot be dismissed, which makes dismissPopup return false and
        // keeps importance at level 1 at most.
        this.dismissable = !((notification.flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT);

        final class ViewDataFactory extends Lambda implements Function0 {
            public ViewDataFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new ViewData(NotificationItem.this);
            }
        }
        // ViewData is built on first call to viewData() and then reused; Kotlin's default lazy is
        // synchronized, so only one instance is created.
        this.lazyViewData = LazyKt.lazy(new ViewDataFactory());
        this.cachedHolder = new AtomicReference<>();
        // Any one of three signals is enough: a conversation on the channel, the "msg" category,
        // or the MessagingStyle template.
        this.isMessaging = channel.conversation != null || Intrinsics.areEqual(category, "msg") || Intrinsics.areEqual(template, "android.app.Notification$MessagingStyle");

        boolean isGroupConversation;
        // Only messaging items can be conversations; P and later read the explicit extra, N
        // through O treat a conversation title as the signal, and older releases report false.
        if (this.isMessaging) {
            if (SdkVersion.atLeastP) {
                isGroupConversation = extras.getBoolean("android.isGroupConversation");
            } else if (SdkVersion.atLeastN) {
                isGroupConversation = extras.containsKey("android.conversationTitle");
            } else {
                isGroupConversation = false;
            }
        } else {
            isGroupConversation = false;
        }
        this.isConversation = isGroupConversation;

        final class MediaCheck extends Lambda implements Function0 {
            public MediaCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                return Intrinsics.areEqual(NotificationItem.this.template, "android.app.Notification$MediaStyle")
                        || Intrinsics.areEqual(NotificationItem.this.category, "transport")
                        || NotificationItem.this.extras.get("android.mediaSession") != null
                        || NotificationItem.this.extras.getBoolean("android.contains.customView", false);
            }
        }
        // Evaluated on first isMediaNotification call; true if the template or category indicates
        // media, a media session extra exists, or a custom view is present.
        this.mediaLazy = LazyKt.lazy(new MediaCheck());

        // 0: silent, 1: default, 2: alerting, 3: alerting message
        int level = 1;
        // For example, template MediaStyle is not in MESSAGING_STYLES, so level 0; with a null
        // template, an enabled unsilenced channel, a dismissable item and category "msg", level 3;
        // with category null, level 2, since null is not in SILENT_CATEGORIES.
        if (this.template != null && !MESSAGING_STYLES.contains(this.template)) {
            level = 0;
        } else if (channel.enabled && !channel.silenced) {
            boolean minImportance = channel.importance == NotificationManager.IMPORTANCE_MIN;
            // Ongoing items and min-importance channels remain at level 1 even if they are
            // messaging.
            if (this.dismissable && !minImportance) {
                if (this.isMessaging) {
                    level = 3;
                } else if (!CollectionsKt.contains(SILENT_CATEGORIES, this.category)) {
                    level = 2;
                }
            }
        }
        this.importance = level;
    }

    // Bits of defaults mark arguments to be replaced by their default values.
    public NotificationItem(Context context, StatusBarNotification statusBarNotification,
                             NotificationChannelInfo channel, Collection actions,
                             boolean ownedByPopup, int defaults) {
        // Bit 8 replaces actions with EmptyList and bit 16 forces ownedByPopup to false.
        this(context, statusBarNotification, channel,
                (defaults & 8) != 0 ? EmptyList.INSTANCE : actions,
                (defaults & 16) != 0 ? false : ownedByPopup);
    }

    /**
     * Builds a new item, so lazy view data, the cached PopupModel and any recorded dismissal start
     * empty and are not copied from source.
     */
    public NotificationItem(NotificationItem source, NotificationChannelInfo channel,
                             Collection actions, boolean ownedByPopup,
                             int defaults) {
        // Bits 2 and 4 keep source's channel and actions, and bit 8 forces ownedByPopup to false. The
        // context and StatusBarNotification always come from source.
        this(source.context, source.statusBarNotification,
                (defaults & 2) != 0 ? source.channel : channel,
                (defaults & 4) != 0 ? source.actions : actions,
                (defaults & 8) != 0 ? false : ownedByPopup);
    }

    public static boolean openSettings(NotificationItem item, Channel channel,
                                       View view, boolean navigateToSubPage,
                                       int defaults) {
        // Bit 2 drops the view, so no source bounds are set and launch options come from the
        // context; bit 4 forces the sub-page path.
        if ((defaults & 2) != 0) {
            view = null;
        }
        boolean opened = true;
        if ((defaults & 4) != 0) {
            navigateToSubPage = true;
        }
        // Returns false without launching when the item's user differs from the channel's user
        // handle; in all other cases it returns true, even when the launch fails.
        if (!Intrinsics.areEqual(item.notificationKey.user, channel.userHandle())) {
            opened = false;
        } else {
            String channelId = item.channel.channelId;
            // A true navigateToSubPage selects the app-level settings action and passes the
            // channel id as a fragment argument, both directly and inside a bundle; otherwise it
            // uses the channel action with the channel-id extra.
            String action = navigateToSubPage ? "android.settings.APP_NOTIFICATION_SETTINGS"
                    : "android.settings.CHANNEL_NOTIFICATION_SETTINGS";
            Intent intent = new Intent(action);
            if (navigateToSubPage) {
                Bundle args = new Bundle();
                intent.putExtra(":settings:fragment_args_key", channelId);
                args.putString(":settings:fragment_args_key", channelId);
                intent.putExtra(":settings:show_fragment_args", args);
            } else {
                intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
            }
            Intent settingsIntent = intent.putExtra("android.provider.extra.APP_PACKAGE", item.notificationKey.packageName);
            Context context = item.context;
            ActionUtils.prepareIntent(settingsIntent, false, 1);
            settingsIntent.setSourceBounds(view != null ? ViewInsetsUtils.screenBounds(view) : null);
            LaunchOptions launchOptions = LaunchOptions.INSTANCE;
            Bundle viewOptions = launchOptions.forView(view);
            // Options built for the view are preferred, and context-based options are used only
            // when forView returns null.
            Bundle options = viewOptions == null ? launchOptions.forContext(context) : viewOptions;
            // A missing settings activity shows a short toast; any other failure shows a generic
            // error and is reported, and neither case changes the return value.
            try {
                context.startActivity(settingsIntent, options);
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(context, R.string.error_app_not_available, context, Toast.LENGTH_SHORT);
            } catch (Exception e) {
                ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
        }
        return opened;
    }

    public final int accentColor() {
        return ColorContrast.INSTANCE.ensureContrast(notification.color, -1, true, 3.0);
    }

    public final boolean cancelWithCode(Settings settings, int reason) {
        // The reason is recorded before any check, so it is kept even if the listener is absent
        // and the method returns false.
        recordDismissal(reason);
        NotificationListener listener = NotificationListener.Companion.getInstance();
        boolean cancelled = true;
        if (listener == null) {
            ActionUtils.reportError(new IllegalStateException("Listener is null"), null, 1);
            cancelled = false;
        } else if (this.ownedByPopup) {
            NotificationDismisser dismisser = listener.dismisser;
            if (dismisser != null) {
                dismisser.dismiss(this, false);
            }
        } else {
            try {
                // For the last remaining member of a group, the group's summary is cancelled before
                // the item itself; cancelling a summary takes its children with it.
                if (!this.groupSummary && groupKey() != null) {
                    NotificationItem summary = listener.findGroupSummary(this);
                    // A size of 1 or less means this item is the last child, so the summary is
                    // cancelled along with it.
                    if (summary != null && listener.groupChildren(summary).size() <= 1) {
                        listener.cancelNotification(summary.key());
                    }
                }
                listener.cancelNotification(key());
            } catch (Exception e) {
                listener.removeItem(this, null);
                ActionUtils.reportError(e, null, 1);
            }
        }
        return cancelled;
    }

    public final int compareBySortKey(NotificationItem other) {
        // Summaries come first: a summary against a non-summary compares as 1, and negating gives
        // -1.
        int bySummary = Intrinsics.compare(this.groupSummary ? 1 : 0, other.groupSummary ? 1 : 0);
        if (bySummary != 0) {
            return -bySummary;
        }
        String mySortKey = notification.getSortKey();
        String otherSortKey = other.notification.getSortKey();
        // Items with a sort key come before those without, keys compare lexically, and ties fall
        // through to compareTo.
        if (mySortKey != null) {
            if (otherSortKey == null) {
                return -1;
            }
            int bySortKey = mySortKey.compareTo(otherSortKey);
            if (bySortKey != 0) {
                return bySortKey;
            }
        } else if (otherSortKey != null) {
            return 1;
        }
        return compareTo(other);
    }

    public final String groupKey() {
        return notification.getGroup();
    }

    public final String key() {
        return statusBarNotification.getKey();
    }

    public final boolean sameKeyAs(NotificationItem other) {
        String otherKey = other.key();
        int otherKeyHash = other.keyHash;
        // Different cached hashes prove the keys differ, so the string comparison runs only when
        // the hashes match.
        if (this.keyHash != otherKeyHash) {
            return false;
        }
        return Intrinsics.areEqual(key(), otherKey);
    }

    public final boolean sameState(NotificationItem other) {
        // Same key, same post time and an equal channel make two items the same state, which a
        // changed repost or channel update breaks.
        return this == other || sameKeyAs(other) && postTime() == other.postTime()
                && Intrinsics.areEqual(channel, other.channel);
    }

    @Override
    public int compareTo(NotificationItem newItem) {
        // Each step negates the comparison so that larger values sort first; for example
        // importance 3 against 2 gives 1, which is returned as -1.
        int byImportance = Intrinsics.compare(this.importance, newItem.importance);
        if (byImportance != 0) {
            return -byImportance;
        }
        int byPriority = Intrinsics.compare(this.channel.priority, newItem.channel.priority);
        if (byPriority != 0) {
            return -byPriority;
        }
        int byChannelImportance = Intrinsics.compare(this.channel.importance, newItem.channel.importance);
        if (byChannelImportance != 0) {
            return -byChannelImportance;
        }
        // Notifications with a category come first
        int byCategory = Intrinsics.compare(this.category == null ? 1 : 0, newItem.category != null ? 0 : 1);
        if (byCategory != 0) {
            return byCategory;
        }
        // Later 'when' timestamps come first; the key comparison that follows gives a total order,
        // returning 0 only for equal keys.
        int byTime = Intrinsics.compare(this.notification.when, newItem.notification.when);
        if (byTime != 0) {
            return -byTime;
        }
        return key().compareTo(newItem.key());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationItem)) {
            return false;
        }
        // Equality depends only on the key, consistent with hashCode returning keyHash, so two
        // items for the same notification are equal even with different channels or post times.
        return sameKeyAs((NotificationItem) other);
    }

    public final void recordDismissal(int reason) {
        // Only the first dismissal is kept, along with its wall-clock time.
        if (this.dismissReason != null) {
            return;
        }
        this.dismissReason = reason;
        this.dismissTime = System.currentTimeMillis();
    }

    @Override
    public ItemFilter keyFor(Channel channel) {
        return this.notificationKey;
    }

    @Override
    public CharSequence channelName() {
        return this.channel.channelName;
    }

    @Override
    public boolean isDismissable() {
        return this.dismissable;
    }

    @Override
    public boolean isSilent() {
        // Level 0 comes only from a template outside MESSAGING_STYLES.
        return this.importance == 0;
    }

    @Override
    public boolean hasGroup() {
        // Reports whether the channel has a conversation, not whether the notification has a group
        // key.
        return this.channel.conversation != null;
    }

    @Override
    public boolean isGroupSummary() {
        return this.groupSummary;
    }

    public final boolean dismissPopup(Settings settings) {
        if (!this.dismissable) {
            return false;
        }
        // Non-dismissable items return false before any reason is recorded; otherwise the reason
        // code depends on whether the popup owns the item.
        return cancelWithCode(settings, this.ownedByPopup ? -2 : -5);
    }

    @Override
    public boolean isMessaging() {
        return this.isMessaging;
    }

    @Override
    public int channelImportance() {
        return this.channel.importance;
    }

    @Override
    public Integer channelPriority() {
        return this.channel.priority;
    }

    public final boolean isMediaNotification() {
        return (Boolean) this.mediaLazy.getValue();
    }

    public long postTime() {
        return statusBarNotification.getPostTime();
    }

    @Override
    public String channelId() {
        return this.channel.channelId;
    }

    public final boolean openContent(Settings settings, View view) {
        Notification n = this.notification;
        // The full-screen intent is used only when there is no content intent.
        PendingIntent openIntent = n.contentIntent;
        if (openIntent == null) {
            openIntent = n.fullScreenIntent;
        }
        Context context = this.context;
        boolean opened = true;
        boolean fired;
        if (openIntent != null) {
            try {
                // From M on, the intent is sent with activity options built for the view; earlier
                // releases send it without options.
                if (SdkVersion.atLeastM) {
                    openIntent.send(context, 0, null, null, null, null, LaunchOptions.INSTANCE.forView(view));
                } else {
                    openIntent.send();
                }
                fired = true;
            } catch (PendingIntent.CanceledException e) {
                fired = false;
            }
        } else {
            fired = false;
        }
        if (fired) {
            // Only auto-cancel notifications are cancelled after opening, with a reason code that
            // depends on popup ownership; a failed cancel does not change the result.
            if ((this.notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                int reason;
                if (this.ownedByPopup) {
                    reason = -3;
                } else {
                    reason = -6;
                }
                cancelWithCode(settings, reason);
            }
        } else {
            // A missing intent and a cancelled PendingIntent are both handled here, showing a
            // toast and returning false.
            ToastHelper.show(context, R.string.error_app_not_available, context, Toast.LENGTH_SHORT);
            opened = false;
        }
        return opened;
    }

    @Override
    public String packageName() {
        return statusBarNotification.getPackageName();
    }

    public final void bindContent(ActivityHolder activityHolder, PopupViewHolder holder, boolean expanded) {
        ViewData viewData = viewData();
        CharSequence titleText = viewData.title;
        CharSequence bodyText = viewData.text;
        bindSubtext(holder);
        holder.headerView.setText(activityHolder.label);
        // The title and body appear only when expanded and non-empty; when collapsed, both are
        // hidden.
        boolean showTitle = !(titleText == null || titleText.length() == 0) && expanded;
        boolean isLongText = bodyText.length() > 0 && expanded;
        TextView title = holder.titleView;
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            title.setText(titleText);
        }
        AppCompatTextView text = holder.textView;
        text.setVisibility(isLongText ? View.VISIBLE : View.GONE);
        if (isLongText) {
            int maxLines;
            // Messaging items allow three lines of body text, all others one.
            if (this.isMessaging) {
                maxLines = 3;
            } else {
                maxLines = 1;
            }
            // setMaxLines is skipped when the value already matches, so rebinding an unchanged row
            // makes no layout request.
            if (text.getMaxLines() != maxLines) {
                text.setMaxLines(maxLines);
            }
            text.setText(bodyText);
        }
    }

    public final ViewData viewData() {
        return (ViewData) this.lazyViewData.getValue();
    }

    @Override
    public String category() {
        return category;
    }

    public final void bindExpanded(NotificationIconStyler listenerHolder, RowFontProvider rowFontProvider, Settings settings, PopupModel model, ExpandedViewHolder holder, boolean compact, boolean expanded, boolean showActions, boolean hasGroup) {
        Intrinsics.areEqual(null, ThemeUtils.unwrap(holder.payload));

        // With actions shown, the header uses the model's channel title; otherwise it uses the
        // notification title from ViewData.
        CharSequence headerText = showActions ? model.channelTitle : viewData().title;
        CharSequence appName = viewData().appName;
        boolean hasTitle = !(headerText == null || headerText.length() == 0);
        boolean showCompact = hasTitle || !(appName == null || appName.length() == 0);
        TextView compactHeader = holder.headerView;
        compactHeader.setVisibility(showCompact ? View.VISIBLE : View.GONE);
        if (showCompact) {
            if (hasTitle) {
                // When expanded, the app name is put in front, so app "Mail" and title "Inbox"
                // become "Mail • Inbox"; with no title, only the app name appears, and the header
                // is hidden when both are empty.
                if (expanded) {
                    headerText = appName + " \u2022 " + headerText;
                }
            } else {
                headerText = appName;
            }
            compactHeader.setText(headerText);
        }
        bindSubtext(holder);
        Drawable appIcon = model.appIcon;
        // A picture is shown only together with actions, so a collapsed tile never displays the
        // big image.
        Drawable picture = showActions ? model.picture : null;
        CharSequence bigText = showActions ? model.text : viewData().text;
        boolean isBigPicture = picture != null;
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageDrawable(appIcon);
        if (showActions) {
            holder.titleView.setVisibility(View.GONE);
            AppCompatTextView contentText = holder.textView;
            boolean hasText = bigText.length() > 0;
            contentText.setVisibility(hasText ? View.VISIBLE : View.GONE);
            if (hasText) {
                // Text of 100 characters or fewer is set directly; longer text is laid out in the
                // background unless it carries strikethrough, underline or metric-affecting spans.
                if (bigText.length() > 100) {
                    // Precompute only text without spans that change its appearance
                    boolean validSpans = true;
                    if (bigText instanceof Spannable) {
                        Object[] spans = ((Spannable) bigText).getSpans(0, bigText.length(), UpdateAppearance.class);
                        int length = spans.length;
                        for (int index = 0; index < length; index++) {
                            UpdateAppearance update = (UpdateAppearance) spans[index];
                            if ((update instanceof StrikethroughSpan) || (update instanceof UnderlineSpan) || (update instanceof MetricAffectingSpan)) {
                                validSpans = false;
                                break;
                            }
                        }
                    }
                    if (validSpans) {
                        // Layout runs on the coroutine default dispatcher and setTextFuture
                        // applies the result to the view.
                        Executor executor = ExecutorsKt.asExecutor(Dispatchers.getDefault());
                        PrecomputedTextCompat.Params params = contentText.getTextMetricsParamsCompat();
                        Future<PrecomputedTextCompat> future = PrecomputedTextCompat.getTextFuture(bigText, params, executor);
                        contentText.setTextFuture(future);
                    } else {
                        contentText.setText(bigText);
                    }
                } else {
                    contentText.setText(bigText);
                }
            }
        } else {
            // Without actions, the body text goes in the title view and the content view is
            // hidden.
            TextView bigTextView = holder.titleView;
            boolean bigTextExists = (bigText != null) && (bigText.length() != 0);
            bigTextView.setVisibility(bigTextExists ? View.VISIBLE : View.GONE);
            if (bigTextExists) {
                bigTextView.setText(bigText);
            }
            holder.textView.setVisibility(View.GONE);
        }
        ImageView bigImageView = holder.pictureView;
        bigImageView.setVisibility(isBigPicture ? View.VISIBLE : View.GONE);
        if (isBigPicture) {
            bigImageView.setImageDrawable(picture);
            bigImageView.setContentDescription(model.extras);
        }
        List<PopupModel.ConversationItem> conversations = model.conversations;
        int count = conversations.size();
        ViewGroup conversationView = holder.conversationContainer;
        if (showActions && count != 0) {
            // Child rows are reused: for example, 5 conversations with 3 rows inflate 2 more, each
            // tagged with its holder.
            int missing = count - conversationView.getChildCount();
            if (missing != 0) {
                if (missing > 0) {
                    for (int index = 0; index < missing; index++) {
                        View item = ViewInsetsUtils.inflate(conversationView, R.layout.popup_tile_notification_conversation_item, false, 2);
                        item.setTag(new ConversationViewHolder(listenerHolder, item));
                        conversationView.addView(item);
                    }
                } else {
                    // Surplus rows are removed from the end; with 2 conversations and 5 rows this
                    // calls removeViews(2, 3).
                    conversationView.removeViews(count, -missing);
                }
            }
            for (int index = 0; index < count; index++) {
                PopupModel.ConversationItem conversation = conversations.get(index);
                // Each row's holder comes from the tag set when it was inflated, so rows must only
                // be added by the loop above.
                ConversationViewHolder tag = (ConversationViewHolder) ViewGroupKt.get(conversationView, index).getTag();
                tag.icon.setImageDrawable(conversation.icon);
                TextView header = tag.header;
                CharSequence sender = conversation.sender;
                boolean hasHeader = !(sender == null || sender.length() == 0);
                header.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
                if (hasHeader) {
                    header.setText(sender);
                }
                TextView content = tag.content;
                CharSequence message = conversation.message;
                boolean hasContent = !(message == null || message.length() == 0);
                content.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                if (hasContent) {
                    content.setText(message);
                }
            }
        } else if (conversationView.getChildCount() > 0) {
            holder.conversationContainer.removeAllViews();
        }
        if (showActions && hasGroup) {
            List<ReplyAction> actions = model.actions;
            ReplyData replyData = model.template;
            // With an inline reply the first action is not shown as a chip
            int skipped;
            // Chips appear only when both showActions and hasGroup are true; otherwise any
            // existing chips are removed.
            if (replyData != null && compact) {
                skipped = 1;
            } else {
                skipped = 0;
            }
            Context context = holder.rootView.getContext();
            ViewGroup chipLayout = holder.chipContainer;
            chipLayout.getContext();
            int overflowCount = actions.size() - skipped;
            List<CharSequence> remoteInputActions = replyData != null ? replyData.choices : null;
            // For example, 3 actions and a compact inline reply with 2 choices give skipped 1,
            // overflowCount 2 and childCount 4, so chips 0–1 show actions 1–2 and chips 2–3 show
            // choices 0–1.
            int childCount = (remoteInputActions != null ? remoteInputActions.size() : 0) + overflowCount;
            int missingChips = childCount - chipLayout.getChildCount();
            if (missingChips != 0) {
                if (missingChips > 0) {
                    for (int index = 0; index < missingChips; index++) {
                        CheckBox box = new Chip(context, null);
                        box.setTypeface(rowFontProvider.fonts().typeface(true, true));
                        chipLayout.addView(box);
                    }
                } else {
                    chipLayout.removeViews(childCount, -missingChips);
                }
            }
            int chipCount = chipLayout.getChildCount();
            for (int j = 0; j < chipCount; ++j) {
                // Action chips come first, with no stroke and the action as tag; when there is no
                // reply data, childCount equals overflowCount, so the else branch, which reads the
                // choices, is never reached.
                if (j < overflowCount) {
                    ReplyAction action = actions.get(j + skipped);
                    Chip chip = (Chip) ViewGroupKt.get(chipLayout, j);
                    chip.setText(action.title);
                    chip.setTag(action);
                    chip.setChipIcon(action.icon);
                    chip.setChipStrokeWidth(0.0f);
                    chip.setOnClickListener(new ReplyClickListener(this, settings, model, action));
                } else {
                    // Choice chips get a stroke and no icon, and each one carries its choice text
                    // as tag.
                    float chipStroke = ThemeUtils.dimension(context, R.dimen.notification_reply_chip_stroke_width);
                    CharSequence remoteInput = remoteInputActions.get(j - overflowCount);
                    Chip chip = (Chip) ViewGroupKt.get(chipLayout, j);
                    chip.setText(remoteInput);
                    chip.setTag(remoteInput);
                    chip.setChipIcon(null);
                    chip.setChipStrokeWidth(chipStroke);
                    chip.setOnClickListener(new ChoiceClickListener(settings, replyData, chip, 0));
                }
            }
        } else if (holder.chipContainer.getChildCount() > 0) {
            holder.chipContainer.removeAllViews();
        }
    }

    public final void bindSubtext(PopupViewHolder holder) {
        ViewData data = viewData();
        TextSource source = data.subtextSource;
        String subtext;

        if (source == null) {
            subtext = null;
        } else {
            CharSequence sourceText = source.text();
            // The bullet label is rebuilt only when the source text changes, for example "2 new"
            // becomes " • 2 new"; otherwise the cached label is reused.
            if (Intrinsics.areEqual(sourceText, data.lastSubtext)) {
                subtext = data.subtextLabel;
            } else {
                data.lastSubtext = sourceText;
                // The text and its label are stored on the shared ViewData, so every holder bound
                // from this item sees the same cache.
                subtext = data.subtextLabel = " \u2022 " + sourceText;
            }
        }
        TextView subtextView = holder.subtextView;
        boolean hasSubtext = subtext != null && subtext.length() != 0;
        subtextView.setVisibility(hasSubtext ? View.VISIBLE : View.GONE);
        if (hasSubtext) {
            subtextView.setText(subtext);
        }
    }

    public final boolean hasSameCounts(NotificationItem other) {
        // Compares only the sizes of the channel's message and action lists, not their contents.
        return channel.messages.size() == other.channel.messages.size()
                && channel.actions.size() == other.channel.actions.size();
    }

    public final PopupModel getOrCreateHolder() {
        PopupModel ref = cachedHolder.get();
        if (ref != null) {
            return ref;
        }
        PopupModel newRef = new PopupModel(this);
        AtomicReference<PopupModel> reference = cachedHolder;
        // If another thread installs a model first, this one is discarded and the installed one is
        // returned.
        return reference.compareAndSet(null, newRef) ? newRef : reference.get();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public int hashCode() {
        // Equals the key's hash, so equal keys always give equal hashes.
        return keyHash;
    }

    @Override
    public String toString() {
        // Calling this creates ViewData if it does not exist yet.
        return new StringBuilder("Ln=(cc=").append(viewData()).append(')').toString();
    }

    /**
     * Stored as the tag of each inflated conversation row and read back by bindExpanded to set the
     * row's icon, sender and message.
     */
    public static final class ConversationViewHolder {
        public final ImageView icon;
        public final TextView header;
        public final TextView content;

        public ConversationViewHolder(NotificationIconStyler listenerHolder, View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon_image_view);
            this.header = (TextView) view.findViewById(R.id.header_text_view);
            this.content = (TextView) view.findViewById(R.id.content_text_view);
            // The icon is styled once at creation, so reused rows keep that styling when rebound.
            listenerHolder.styleIcon(this.icon, 3);
        }
    }

}
