package app.di

import android.content.SharedPreferences

/**
 * The stored settings the home activity keeps at hand, with what SettingsStoreFactory builds it
 * from (the settings sync's client, listener, dialogs and sign-in); the home activity reads none
 * of its members yet.
 */
class SettingsStore(
    val network: NetworkClient,
    val listener: SettingsListener,
    val dialogs: DialogManager,
    val signIn: SignInHelper,
    val preferences: SharedPreferences,
)
