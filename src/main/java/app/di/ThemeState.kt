package app.di

import kotlinx.coroutines.flow.MutableSharedFlow

/** Turns the wallpaper controller's colour changes into StateEvent.NEW_THEME on [stateFlow]. */
class ThemeState(config: LauncherConfig) : LauncherConfig.Listener {
    val stateFlow = MutableSharedFlow<StateEvent>(extraBufferCapacity = 1)

    init {
        config.addListener(this)
    }

    override fun onColorsChanged() {
        stateFlow.tryEmit(StateEvent.NEW_THEME)
    }
}
