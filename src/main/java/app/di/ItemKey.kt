package app.di

import android.os.UserHandle

/** Identifies a stored item: type 0 an app, 1 a widget, 2 a shortcut, 6 an ItemSource entry; id is its row id. */
data class ItemKey(
    @JvmField val type: Int,
    @JvmField val id: Int,
    @JvmField val packageName: String,
    @JvmField val user: UserHandle,
) {
    /** The key as one number: the type in the high half, the id in the low half. */
    fun uniqueId(): Long = (type.toLong() shl 32) or id.toLong()
}
