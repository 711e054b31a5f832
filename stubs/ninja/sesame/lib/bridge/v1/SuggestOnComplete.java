// Stands in for ninja.sesame.lib.bridge.v1.SuggestOnComplete, the companion app's bridge library
// callback (no registry serves it); written from the launcher's calls.
package ninja.sesame.lib.bridge.v1;

/** Gets the results of a search once they are ready. */
public interface SuggestOnComplete {
    void onComplete(SearchResults searchResults);
}
