/*
 * Fills a selection dialog that picks a new icon for one item, tagged "ICON_PACK" and titled with
 * the item's label. Options are added in a fixed order: an optional reset entry, one entry per
 * installed pack, a no-pack entry, then a get-more-packs entry. One shared listener, given the
 * item, prefs, pack name and navigator, handles whichever option is chosen.
 */
package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Lambda

class ChangeIconListBuilder(
    private val item: ChildItem,
    private val prefs: IconPackPrefs,
    private val packs: List<IconPackInfo>,
    private val packName: String,
    private val navigator: ScreenNavigator,
) : Lambda<Unit>(1), (SelectionDialog<IconPackPrefs.IconPackOption>.DialogBuilder) -> Unit {
    override fun invoke(builder: SelectionDialog<IconPackPrefs.IconPackOption>.DialogBuilder) {
        builder.title = builder.host.getString(R.string.change_app_icon, item.label)
        builder.tag = "ICON_PACK"
        // The reset entry appears only when the item already has a custom icon. It and the
        // get-more entry carry their own click actions, while the pack entries rely only on the
        // shared listener.
        if (item.hasCustomIcon()) {
            builder.option(
                IconPackPrefs.IconPackOption.ResetIcon,
                R.string.edit_reset_icon,
                icon = IconPackPrefs.drawable(prefs, R.drawable.ic_replay_24dp),
                onClick = ResetIconAction(prefs, item),
            )
        }
        for (pack in packs) {
            builder.option(
                IconPackPrefs.IconPackOption.IconPackItem(pack),
                text = pack.label,
                icon = IconPackPrefs.packIcon(prefs, pack.packageName),
            )
        }
        // An IconPackItem holding null stands for using no icon pack. It always follows every real
        // pack in the list.
        builder.option(
            IconPackPrefs.IconPackOption.IconPackItem(null),
            R.string.icon_pack_none,
            icon = IconPackPrefs.drawable(prefs, R.drawable.ic_block_white_24dp),
        )
        builder.option(
            IconPackPrefs.IconPackOption.GetMorePacks,
            R.string.dialog_title_get_more_icon_packs,
            icon = IconPackPrefs.drawable(prefs, R.drawable.ic_get_app_24dp),
            onClick = StoreAction(prefs),
        )
        builder.onSelected(listener = PackSelectListener(item, prefs, packName, navigator))
    }
}
