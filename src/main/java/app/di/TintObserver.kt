package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.theming.BackgroundTintView

/** Tints the background view with each new colour: kind 1 fades to it, any other kind sets it at once. */
class TintObserver(private val view: BackgroundTintView, private val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        view.setTint(value, kind == 1)
    }
}
