package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Lambda

/**
 * Arity 1 passed to Lambda matches the single builder parameter taken by invoke.
 */
class ResetIconsDialogBuilder(
    private val items: Collection<ChildItem>,
) : Lambda<Unit>(1), (OptionsDialog.DialogBuilder) -> Unit {
    override fun invoke(builder: OptionsDialog.DialogBuilder) {
        builder.setTitleRes(R.string.reset_individual_icons_title)
        // At most 6 item labels go into the message, so a large selection keeps it short.
        val names =
            ListFormatter.formatList(
                items,
                limit = 6,
            ) { item -> item.label }
        builder.showMessage(builder.host.getString(R.string.reset_individual_icons_message, names))
        // The 3 matches the three loadIcon calls below, which share this source using indices 0, 1
        // and 2.
        val iconSource = DelayedIconDrawableSource(3)
        builder.addChoiceButton(
            IconPackPrefs.ResetChoice.RESET,
            R.string.reset_individual_icons_button_reset,
            icon = builder.loadIcon(R.drawable.ic_replay_24dp, iconSource, 0),
        )
        builder.addChoiceButton(
            IconPackPrefs.ResetChoice.KEEP,
            R.string.reset_individual_icons_button_keep,
            icon = builder.loadIcon(R.drawable.ic_done_24dp, iconSource, 1),
        )
        builder.addChoiceButton(
            IconPackPrefs.ResetChoice.ENABLE_ICON_ASSISTANT,
            R.string.reset_individual_icons_button_enable_icon_assistant,
            summaryRes = R.string.icon_assistant_feature_auto_restore_summary,
            icon = builder.loadIcon(R.drawable.ic_pen_tool, iconSource, 2),
        )
    }
}
