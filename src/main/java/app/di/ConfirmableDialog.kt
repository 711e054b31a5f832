package app.di

/** A dialog that waits for an explicit choice: hideDialog(dismissOnly = true) leaves it open. */
interface ConfirmableDialog
