package app.di

/** The search's web-suggestion service, as its rows use it: [apiClient] readies their images. */
interface EventDispatcher {
    val apiClient: DrawableLoader
}
