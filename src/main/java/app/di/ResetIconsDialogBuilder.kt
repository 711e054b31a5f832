/*
 * Builds a three-choice dialog for items whose icons were set individually, offering to reset
 * them, keep them, or enable the icon assistant.
 */
package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Lambda

class ResetIconsDialogBuilder(
    private val items: Collection<ActivityHolder>,
) : Lambda<Unit>(1), (SelectionDialog<IconPackPrefs.ResetChoice>.DialogBuilder) -> Unit {
    override fun invoke(builder: SelectionDialog<IconPackPrefs.ResetChoice>.DialogBuilder) {
        builder.title(R.string.reset_individual_icons_title)
        // The item labels are joined into the message by ListFormatter, with a limit of 6 passed
        // in for long collections.
        val names =
            ListFormatter.formatList(
                items,
                limit = 6,
            ) { item -> item.label }
        builder.message(builder.host.getString(R.string.reset_individual_icons_message, names))
        // One DelayedIconDrawableSource, built with 3, is shared by all three option icons. Each
        // option passes its own index, 0, 1 or 2, matching the display order.
        val iconSource = DelayedIconDrawableSource(3)
        builder.option(
            IconPackPrefs.ResetChoice.RESET,
            R.string.reset_individual_icons_button_reset,
            icon = builder.icon(R.drawable.ic_replay_24dp, iconSource, 0),
        )
        builder.option(
            IconPackPrefs.ResetChoice.KEEP,
            R.string.reset_individual_icons_button_keep,
            icon = builder.icon(R.drawable.ic_done_24dp, iconSource, 1),
        )
        builder.option(
            IconPackPrefs.ResetChoice.ENABLE_ICON_ASSISTANT,
            R.string.reset_individual_icons_button_enable_icon_assistant,
            summaryRes = R.string.icon_assistant_feature_auto_restore_summary,
            icon = builder.icon(R.drawable.ic_pen_tool, iconSource, 2),
        )
    }
}
