package app.di

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/** The agenda: today's events, shown in the device's calendar (the `agenda` link, the agenda gesture). */
class AgendaScreen(private val context: Context) {

    fun show() {
        val today = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
        ContentUris.appendId(today, System.currentTimeMillis())
        context.startActivity(Intent(Intent.ACTION_VIEW, today.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
