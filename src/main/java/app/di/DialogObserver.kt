package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.dialog.DialogManagerImpl

/** Hands each new current dialog of [manager] to [host]. */
class DialogObserver(private val host: DialogHost, private val manager: DialogManagerImpl) : Observer<DialogLauncher?> {

  override fun onChanged(value: DialogLauncher?) {
    if (value != null) manager.updateDialogState(host, value)
  }
}
