/*
 * Handles a tap on a notification's action chip, choosing a path by comparing the chip's action
 * with the PopupModel's reply template. A matching tap opens a text dialog whose send button
 * passes the typed text to ReplyData.send with input index 0 and the free-form source. Any other
 * tap fires the action's PendingIntent and shows an error if that intent was cancelled.
 */
package app.di;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.view.View;
import android.widget.EditText;

import dralalio.launcher.R;

/** An action chip: the reply action asks for text and sends it, any other action fires its intent. */
public final class ReplyClickListener implements View.OnClickListener {
    public final NotificationItem item;
    public final Settings settings;
    public final PopupModel model;
    public final ReplyAction action;

    public ReplyClickListener(NotificationItem item, Settings settings, PopupModel model, ReplyAction action) {
        this.item = item;
        this.settings = settings;
        this.model = model;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ReplyData reply = model.template;
        // Compared by identity: only the very Notification.Action object that the ReplyData wraps
        // is treated as the reply, and a null template sends every tap to the intent path.
        if (reply != null && reply.action == action.action) {
            EditText input = new EditText(v.getContext());
            // Index 0 is the input that findReplyAction checked for free-form text and that the
            // send call below fills.
            input.setHint(action.action.getRemoteInputs()[0].getLabel());
            new AlertDialog.Builder(v.getContext())
                    .setTitle(action.title)
                    .setView(input)
                    .setPositiveButton(R.string.notification_reply_send, (dialog, which) ->
                            reply.send(settings.context, 0, input.getText().toString(), RemoteInput.SOURCE_FREE_FORM_INPUT))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning here keeps the reply's intent from firing without text; it fires only
            // through the dialog's send button.
            return;
        }
        try {
            // The fill-in Intent is null, so the intent is sent as the notification's app built
            // it.
            action.action.actionIntent.send(settings.context, 0, null);
        } catch (PendingIntent.CanceledException e) {
            ErrorReporter.INSTANCE.showError(settings.context, R.string.error_unknown);
        }
    }
}
