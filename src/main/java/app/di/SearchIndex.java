package app.di;

/** The search index the feature flags are built with (FeatureFlagsFactory); no member of it is called yet. */
public interface SearchIndex {
}
