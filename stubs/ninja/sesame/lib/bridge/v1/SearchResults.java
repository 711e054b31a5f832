// Stands in for ninja.sesame.lib.bridge.v1.SearchResults of the companion app's bridge library
// (no registry serves it); written from the launcher's calls.
package ninja.sesame.lib.bridge.v1;

import java.util.List;

/** The shortcuts found for one query; iter grows with each search, so later results are newer. */
public final class SearchResults {
    public final int iter;
    public final String queryTerm;
    public final List<SesameShortcut> results;

    public SearchResults(int iter, String queryTerm, List<SesameShortcut> results) {
        this.iter = iter;
        this.queryTerm = queryTerm;
        this.results = results;
    }
}
