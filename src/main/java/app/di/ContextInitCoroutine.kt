/*
 * Suspend wrapper whose run hands the context to the holder's initContent and returns that call's
 * result.
 */
package app.di

import android.content.Context

class ContextInitCoroutine(private val runtime: ActivityHolder) {
    suspend fun run(context: Context) = runtime.initContent(context)
}
