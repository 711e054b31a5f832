package app.di

import android.content.SharedPreferences

/** The first-start onboarding (OnboardingManager). */
object Onboarding {
    /** Onboarding runs until its first card state is stored. */
    @JvmStatic
    fun isActive(preferences: SharedPreferences): Boolean =
        !preferences.contains("dralalio.launcher.key.ONBOARDING_FLAGS")
}
