package app.di;

import dralalio.launcher.notification.NotificationListener;

/** Dismisses the rows the launcher's pop-up holds itself, which the system no longer shows. */
public final class NotificationDismisser {
    public final NotificationListener listener;

    public NotificationDismisser(NotificationListener listener) {
        this.listener = listener;
    }

    /** Drops the row; with cancel, the system's notification is cancelled too. */
    public void dismiss(NotificationItem item, boolean cancel) {
        listener.removeItem(item, null);
        if (cancel) {
            listener.cancelNotification(item.key());
        }
    }
}
