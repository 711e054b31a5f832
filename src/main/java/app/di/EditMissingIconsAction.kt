package app.di

/** "Edit N icons": like EditIconsAction, offering only the apps the chosen pack has no icon for. */
class EditMissingIconsAction(private val prefs: IconPackPrefs, navigator: ScreenNavigator) : EditIconsAction(prefs, navigator) {
    override fun offers(item: AppItem): Boolean {
        val pack = prefs.database.iconPacks.currentPack() ?: return true
        return pack.components(prefs.context)[item.activity.component] == null
    }
}
