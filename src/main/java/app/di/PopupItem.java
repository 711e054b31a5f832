package app.di;

/** An entry of an app's pop-up (a notification row), as the pop-up sorts, filters and groups it. */
public interface PopupItem {
    ItemFilter keyFor(Channel channel);

    CharSequence channelName();

    boolean isDismissable();

    boolean isSilent();

    boolean hasGroup();

    boolean isGroupSummary();

    boolean isMessaging();

    int channelImportance();

    Integer channelPriority();

    String channelId();

    String packageName();

    String category();
}
