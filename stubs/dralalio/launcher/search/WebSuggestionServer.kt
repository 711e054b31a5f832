// Stands in for the web-suggestion server that the search screen asks for completions of a query
// (an outside web service this build can't reach). Like that server it is reached over the
// device's network: with no connection it fails with an IOException. It answers from the query
// alone: the query itself, then the query followed by a few common follow-on words.
package dralalio.launcher.search

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException

class WebSuggestionServer(private val context: Context) {

    fun suggest(query: String): List<String> {
        val network = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
        if (network == null || !network.isConnected) throw IOException("The suggestion server can't be reached")
        val term = query.trim()
        return listOf(term) + FOLLOW_ON.map { "$term $it" }
    }

    companion object {
        private val FOLLOW_ON = listOf("today", "near me")
    }
}
