package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Lambda

class IconPackListBuilder2(
    private val item: ChildItem,
    private val prefs: IconPackPrefs,
    private val packs: List<IconPackInfo>,
    private val packName: String,
    private val navigator: ScreenNavigator,
) : Lambda<Unit>(1), (OptionsDialog.DialogBuilder) -> Unit {
    override fun invoke(builder: OptionsDialog.DialogBuilder) {
        builder.title = builder.host.getString(R.string.change_app_icon, item.label)
        builder.tag = "ICON_PACK"
        // Reset is offered only when the item already has a custom icon.
        if (item.hasCustomIcon()) {
            builder.addButton(
                IconPackPrefs.IconPackOption.ResetIcon,
                R.string.edit_reset_icon,
                icon = IconPackPrefs.iconDrawable(prefs, R.drawable.ic_replay_24dp),
                onClick = ApplyIconAction(prefs, item),
            )
        }
        // Packs are listed in the order given, after the optional reset entry.
        for (pack in packs) {
            builder.addButton(
                IconPackPrefs.IconPackOption.IconPackItem(pack),
                title = pack.label,
                icon = IconPackPrefs.packIcon(prefs, pack.packageName),
            )
        }
        // An entry with a null pack stands for choosing no icon pack.
        builder.addButton(
            IconPackPrefs.IconPackOption.IconPackItem(null),
            R.string.icon_pack_none,
            icon = IconPackPrefs.iconDrawable(prefs, R.drawable.ic_block_white_24dp),
        )
        builder.addButton(
            IconPackPrefs.IconPackOption.GetMorePacks,
            R.string.dialog_title_get_more_icon_packs,
            icon = IconPackPrefs.iconDrawable(prefs, R.drawable.ic_get_app_24dp),
            onClick = GetMorePacksListener(prefs),
        )
        // The pack entries and the null entry pass no onClick of their own.
        builder.setDisableButton(listener = PackSelectListener(item, prefs, packName, navigator))
    }
}
