package app.di

import android.os.Bundle

/** A snapshot of a screen's state handed to DataAdapter.submit. */
class ScreenUpdate(
    @JvmField val screen: FeedItemBase?,
    @JvmField val content: List<ListItemBase>,
    @JvmField val header: CharSequence?,
    @JvmField val selection: Int,
    @JvmField val extras: Bundle?,
)
