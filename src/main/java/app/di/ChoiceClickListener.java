/*
 * Handles a tap on a suggested-reply chip. The listener keeps the settings, the reply target, the
 * chip and the input index it was built with, and hands the chip's text to the reply on each tap.
 */
package app.di;

import android.app.RemoteInput;
import android.view.View;

import com.google.android.material.chip.Chip;

/** A suggested-reply chip: sends its text as the reply. */
public final class ChoiceClickListener implements View.OnClickListener {
    public final Settings settings;
    public final ReplyData reply;
    public final Chip chip;
    public final int inputIndex;

    public ChoiceClickListener(Settings settings, ReplyData reply, Chip chip, int inputIndex) {
        this.settings = settings;
        this.reply = reply;
        this.chip = chip;
        this.inputIndex = inputIndex;
    }

    @Override
    public void onClick(View v) {
        // The chip's text is read at tap time, so a later relabel is what gets sent. SOURCE_CHOICE
        // is RemoteInput's mark for a picked choice rather than typed input.
        reply.send(settings.context, inputIndex, chip.getText(), RemoteInput.SOURCE_CHOICE);
    }
}
