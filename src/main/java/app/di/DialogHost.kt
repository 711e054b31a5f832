package app.di

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner

/** A screen that shows the manager's dialogs in its dialog container (ScreenActivity). */
interface DialogHost : LifecycleOwner {

  /** The kind of dialogs this host takes; NONE takes none. */
  fun closeBehavior(): DialogHostKind

  /** Shows [dialog], already built into [dialogWindowHolder]. */
  fun onClosed(dialog: Transaction<*>)

  fun getContext(): Context

  fun getActivity(): Activity

  /** The container view the dialogs are drawn in, above the screen's content. */
  fun dialogWindowHolder(): ViewGroup

  fun inputMethodManager(): InputMethodManager
}
