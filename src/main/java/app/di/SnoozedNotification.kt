package app.di

/** A notification put away until a given time. */
class SnoozedNotification(val notification: ViewData, val until: Long)
