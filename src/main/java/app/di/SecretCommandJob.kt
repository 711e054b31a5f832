package app.di

import kotlinx.coroutines.CoroutineScope

/** Runs a `secret-command` link's command (already lowercased, words split by single spaces). */
class SecretCommandJob(private val cmd: String, private val handler: Handler) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handler.handleCommand(cmd)
    }

    /** What the link needs of DebugCommandHandler, which runs the debug commands. */
    interface Handler {
        /** True when [command] named a known command, which then ran. */
        fun handleCommand(command: String): Boolean
    }
}
