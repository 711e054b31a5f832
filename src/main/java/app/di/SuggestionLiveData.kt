package app.di

import androidx.lifecycle.MutableLiveData

/** The search screen's rows as they change. */
class SuggestionLiveData(items: List<SearchSuggestion>) : MutableLiveData<List<SearchSuggestion>>(items)
