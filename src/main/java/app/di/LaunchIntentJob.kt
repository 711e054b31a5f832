/*
 * Resolves the intent through the store's resolver with an exact-match request and passes any
 * result to the current state; a null result does nothing.
 */
package app.di

import android.content.Intent

internal class LaunchIntentJob(private val store: ScreenStore, private val intent: Intent) {
    suspend operator fun invoke() {
        val intentResolver = store.resolver
        val request = ResolveRequest(intent, exactMatch = true, store = store)
        val searchResult = intentResolver.resolve(request)
        if (searchResult != null) {
            store.state.current().onResult(searchResult)
            return
        } else {
            return
        }
    }

}
