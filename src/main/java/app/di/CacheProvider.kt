package app.di

/** The app's cache of page and purchase data, handed to the services that keep it. */
interface CacheProvider
