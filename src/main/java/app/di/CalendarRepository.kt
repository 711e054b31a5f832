package app.di

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.provider.CalendarContract
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The calendar events the home screen shows, and the permission to read them. */
class CalendarRepository(
    context: Context,
    private val permissionController: PermissionController,
    val prefs: SharedPreferences,
) {
    val permissions = Permissions()
    val eventSync = EventSync(context)

    inner class Permissions {
        fun request(permission: String): PermissionsResult =
            if (permissionController.hasPermission(permission)) PermissionsResult.GRANTED
            else PermissionsResult.USER_INTERACTION_REQUIRED
    }

    /** Asks the user for the calendar permission; once granted, the events are turned on and read. */
    suspend fun requestCalendarPermission() {
        if (permissionController.requestPermissionAndHandle(Manifest.permission.READ_CALENDAR, null)) {
            prefs.putBoolean(CALENDAR_EVENTS_ENABLED, true)
            eventSync.sync(1L, global = true)
        }
    }

    /**
     * The calendar card's button: asks for the calendar permission (CalendarPermissionHandler); once
     * it is granted the calendar events are on and the card is dismissed.
     */
    fun showCalendarCard() {
        val card = object : ScopedRefresher, KoinComponent {
            override val scope = MainScope()
            override fun refresh() {
                if (prefs.getBoolean(CALENDAR_EVENTS_ENABLED, false)) get<OnboardingManager>().setFlag(1L, true)
            }
        }
        card.scope.launch { CalendarPermissionHandler(this@CalendarRepository, prefs.getBoolean(CALENDAR_EVENTS_ENABLED, false))(card, null) }
    }

    /** Reads the coming calendar events into [events]. */
    class EventSync(private val context: Context) {
        val events = MutableLiveData<List<Event>>()

        /** Reads the events of the next [days] days, of every calendar when [global], else of the visible ones. */
        fun sync(days: Long, global: Boolean) {
            val now = System.currentTimeMillis()
            val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
                .appendPath(now.toString()).appendPath((now + days * 86_400_000L).toString()).build()
            val projection = arrayOf(CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN)
            val selection = if (global) null else CalendarContract.Instances.VISIBLE + " = 1"
            val list = ArrayList<Event>()
            context.contentResolver.query(uri, projection, selection, null, CalendarContract.Instances.BEGIN)?.use {
                while (it.moveToNext()) list.add(Event(it.getString(0) ?: "", it.getLong(1)))
            }
            events.postValue(list)
        }
    }

    data class Event(val title: String, val begin: Long)

    companion object {
        const val CALENDAR_EVENTS_ENABLED = "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED"
    }
}

