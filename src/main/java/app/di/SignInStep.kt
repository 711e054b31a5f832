package app.di

/** The steps of the sign-in dialog: enter the email, then the code mailed to it. */
enum class SignInStep { EMAIL, VERIFICATION }
