package app.di

/** The sign-in dialog's view binding: the dialog model its views edit. */
interface SignInBinding {
    val credentials: Credentials
}
