package app.di

/** The home activity broker (the catalog reads it as HomeLifecycleManager's Timer); the widget manager is given it, calling no member yet. */
interface Codec
