package app.di

/** What a SuspendableTaskHost's task loads: the rows to show and the listeners it hands the list. */
class TaskResult(
    @JvmField val items: List<SearchSuggestion>,
    @JvmField val host: List<FeedListeners.Listener>,
)
