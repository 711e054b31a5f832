package app.di

/** The Icon Assistant switch of the icon-pack list: turns the assistant on or off. */
class AssistantAction(private val prefs: IconPackPrefs, private val navigator: ScreenNavigator) : () -> Unit {
    override fun invoke() {
        prefs.settings.showBadge = !prefs.settings.showBadge
    }
}
