package app.di

/** What becomes of the user's custom icons when the icon pack changes. */
object IconRestorer {
    enum class Mode {
        KEEP_CUSTOM_ICONS,
        RESET_CUSTOM_ICONS,

        /** The Icon Assistant replaces the icons the pack lacks and restores them on the next change. */
        IA_AUTO_REPLACE_AND_RESTORE,
    }
}
