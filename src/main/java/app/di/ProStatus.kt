package app.di

/** Whether the user has pro. */
interface ProStatus {
  fun isActive(): Boolean
}
