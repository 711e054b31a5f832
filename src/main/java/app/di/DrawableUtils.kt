package app.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import dralalio.launcher.R

/** Small view and intent helpers. */
object DrawableUtils {

  /** Opens [url] in the user's browser; without one, says the app is not available. */
  @JvmStatic
  fun openUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      ToastHelper.showToast(context, R.string.error_app_not_available, context, Toast.LENGTH_SHORT)
    }
  }
}
