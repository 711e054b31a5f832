package app.di

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The calls HomeActivity makes in their compiled forms: koin-android's `getKoinScope()` (koin-android
 * is not among the build's libraries; an Android component's scope is Koin's root scope) and
 * coroutines' `launch$default` (mask 3: context and start take their defaults).
 */
object ScopeUtils {
    @OptIn(KoinInternalApi::class)
    fun getScope(owner: ComponentCallbacks): Scope = GlobalContext.get().scopeRegistry.rootScope

    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit,
               mask: Int, marker: Any?): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start], block)
}
