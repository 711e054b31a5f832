package app.di;

/** The search index the feature flags are built with (PreferenceBindingProvider); no member of it is called yet. */
public interface SearchIndex {
}
