package app.di

/** Run when the "web suggestions need internet" row is tapped: the search screen loads its rows again. */
class WebSuggestionsRetryAction(private val presenter: SearchSuggestionsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.retry()
    }
}
