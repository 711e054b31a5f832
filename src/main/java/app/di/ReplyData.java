package app.di;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A notification's inline reply: the action taking free text, and its suggested answers. */
public final class ReplyData {
    public final Notification.Action action;
    public final List<CharSequence> choices;

    public ReplyData(Notification.Action action) {
        this.action = action;
        CharSequence[] suggested = action.getRemoteInputs()[0].getChoices();
        this.choices = suggested != null ? Arrays.asList(suggested) : Collections.emptyList();
    }

    /** The first action of n that takes free-form text, or null. */
    public static Notification.Action findReplyAction(Notification n) {
        if (n.actions != null) {
            for (Notification.Action action : n.actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                if (inputs != null && inputs.length > 0 && inputs[0].getAllowFreeFormInput()) {
                    return action;
                }
            }
        }
        return null;
    }

    /**
     * Sends text as the result of the action's remote input at inputIndex, through the action's
     * PendingIntent. Source is RemoteInput.SOURCE_FREE_FORM_INPUT or SOURCE_CHOICE.
     */
    public boolean send(Context context, int inputIndex, CharSequence text, int source) {
        RemoteInput[] inputs = action.getRemoteInputs();
        Bundle results = new Bundle();
        results.putCharSequence(inputs[inputIndex].getResultKey(), text);
        Intent intent = new Intent();
        RemoteInput.addResultsToIntent(inputs, intent, results);
        if (SdkVersion.atLeastP) {
            RemoteInput.setResultsSource(intent, source);
        }
        try {
            action.actionIntent.send(context, 0, intent);
            return true;
        } catch (PendingIntent.CanceledException e) {
            ErrorReporter.INSTANCE.showError(context, dralalio.launcher.R.string.error_unknown);
            return false;
        }
    }
}
