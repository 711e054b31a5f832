package app.di

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short messages shown as toasts (called as ToastHelper, Toasts, LauncherUtils.showToast elsewhere). */
object ToastHelper {

  /** Shows the text [textRes] of [context] as a toast on [toastContext] for [duration] (a Toast length). */
  @JvmStatic
  @JvmOverloads
  fun showToast(context: Context, @StringRes textRes: Int, toastContext: Context = context, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(toastContext, context.getText(textRes), duration).show()
  }
}
