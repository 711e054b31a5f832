package app.di

import android.content.SharedPreferences

/** The stored settings the home activity keeps at hand (SettingsFactory.2 builds it with its sync collaborators once they exist). */
class SettingsStore(val preferences: SharedPreferences)
