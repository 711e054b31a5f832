package app.di

import java.util.Calendar

/** The new year's greeting, for the year that starts next (or has just started, in January). */
class NewYearGreeting {
    fun year(now: Calendar = Calendar.getInstance()): Int =
        if (now.get(Calendar.MONTH) == Calendar.JANUARY) now.get(Calendar.YEAR) else now.get(Calendar.YEAR) + 1

    fun title(): String = "Happy new year ${year()}!"

    fun message(): String = "Thank you for using the launcher."
}
