package app.di

/** A scheduler the widget manager is given by Koin (no member of it is called here yet). */
interface Scheduler
