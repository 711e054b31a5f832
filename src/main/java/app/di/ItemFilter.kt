package app.di

import android.os.UserHandle

/** A package installed for one user; the apps of that package match it. */
data class ItemFilter(@JvmField val packageName: String, @JvmField val user: UserHandle)
