package app.di

import android.content.Context
import android.os.Process
import android.os.UserManager

/** The device's users as the App table stores them (serial numbers). */
class UserSerialSource(private val context: Context) {
    /** The serial number of the user the launcher runs as. */
    fun resolveDefault(): Long =
        context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(Process.myUserHandle())
}
