package app.di

import dralalio.launcher.util.SwitchCaseException

/**
 * A source of home-screen content. It answers change events with a checksum of what it holds
 * (the app list) or with a home card (the prompts); each implementer serves the events it knows.
 */
interface ItemModel {
    fun isSupported(event: ChangeEvent): Boolean = false

    fun buildChecksum(event: ChangeEvent, row: ChannelVersion.ItemRow): ChannelVersion = throw SwitchCaseException(event)

    /** Whether the home card for [event] should show now. */
    fun shouldPrompt(event: ChangeEvent): Boolean = false

    /** Builds the home card for [event]; called only when [shouldPrompt] says so. */
    fun createPrompt(event: ChangeEvent, builder: HomeTarget.Builder): HomeTarget = throw SwitchCaseException(event)
}
