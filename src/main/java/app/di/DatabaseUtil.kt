@file:JvmName("DatabaseUtil")

package app.di

import android.content.SharedPreferences

/** Writes one boolean preference. */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
