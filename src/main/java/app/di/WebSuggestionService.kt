package app.di

/** The search's web-suggestion service, as its rows use it: [apiClient] readies their images. */
interface WebSuggestionService {
    val apiClient: DrawableLoader

    /** The web suggestions for [query]; an IOException when the server can't be reached. */
    fun suggest(query: String): List<String>
}
