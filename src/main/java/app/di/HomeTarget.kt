package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A home card: its message, button and icon, and what pressing the button does. [nextScreen] is
 * the event the card answers and [attached] the source that built it; posting the two again makes
 * the feed ask that source whether the card still shows.
 */
class HomeTarget(
    val nextScreen: ChangeEvent,
    val attached: Any,
    val message: CharSequence,
    val buttonText: CharSequence,
    val icon: Drawable?,
    val flags: Int,
    val onClick: (HomeTarget, View) -> Unit,
) {
    /** Presses the card's button. */
    fun click(view: View) = onClick(this, view)

    /** What a source needs to build the card for [event]. */
    class Builder(@JvmField val context: Context, val event: ChangeEvent, val source: Any)
}
