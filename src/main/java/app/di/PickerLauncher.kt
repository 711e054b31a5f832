package app.di

/** Opens the action picker for a floating-button gesture (the tap action when none is given). */
class PickerLauncher(private val navigator: ScreenNavigator, private val sources: ActionPickerSources, private val options: UserItemLists) {
    /** The place the picker was last opened from. */
    var source: LaunchSource = LaunchSource.UNKNOWN
        private set

    fun open(action: GestureAction?, source: LaunchSource) {
        this.source = source
        navigator.open(ActionPickerScreen(sources.payload, action ?: options.tapAction, sources.apps, sources.shortcuts,
            sources.contacts, sources.actions, sources.icons))
    }
}
