package app.di

import android.os.Bundle

/** What a screen shows: its rows, its header, the selected row and extras (DelayedUpdate submits it). */
class ScreenState(
    @JvmField val content: List<ListItemBase> = emptyList(),
    @JvmField val header: CharSequence? = null,
    @JvmField val selection: Int = -1,
    @JvmField val extras: Bundle? = null,
)
