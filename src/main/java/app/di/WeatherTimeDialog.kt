/*
 * Fills a dialog with the stored weather location and when it was recorded. A time of 0 shows as
 * never updated, otherwise as a Date.
 */
package app.di

import java.util.Date

/** Shows the weather's location and when it was found. */
class WeatherTimeDialog(private val handler: DebugCommandHandler) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        val store = handler.getKoin().get<LocationStore>(LocationStore::class, null, null)
        builder.setTitle("Weather location")
        builder.setMessage((store.location ?: "No location") + "\n" +
            (if (store.time == 0L) "never updated" else "updated " + Date(store.time)), false)
        builder.setNegativeButtonRes(android.R.string.ok)
    }
}
