package app.di

/** Cache of search-result thumbnails; SearchSuggestionsPresenter receives it but calls nothing on it yet. */
interface ThumbnailCache
