package app.di

import dralalio.launcher.R

/** What each version brought, newest first; entries about pro features are listed for pro users only. */
object Changelogs {
    class Entry(val version: Int, val titleRes: Int, val messageRes: Int, val proOnly: Boolean)

    private val all = listOf(
        Entry(2, R.string.changelog_2_title, R.string.changelog_2_message, true),
        Entry(1, R.string.changelog_1_title, R.string.changelog_1_message, false),
    )

    fun entries(isPro: Boolean): List<Entry> = all.filter { isPro || !it.proOnly }
}
