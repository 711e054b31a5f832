package app.di

/** The step of sign-in the dialog shows: after the email, the user opens the link mailed with the code. */
enum class SignInStep { VERIFICATION }
