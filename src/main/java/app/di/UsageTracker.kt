package app.di

import android.app.usage.UsageStatsManager
import android.content.Context
import kotlin.Pair

/** How long each app was in the foreground, as the system's usage stats tell (needs usage access). */
class UsageTracker(private val context: Context) {
    /** Foreground time per package between [from] and [to], longest first; empty without usage access. */
    fun foregroundTimes(from: Long, to: Long = System.currentTimeMillis()): List<kotlin.Pair<String, Long>> {
        val manager = context.getSystemService(UsageStatsManager::class.java) ?: return emptyList()
        return manager.queryAndAggregateUsageStats(from, to).values
            .filter { it.totalTimeInForeground > 0 }
            .map { it.packageName to it.totalTimeInForeground }
            .sortedByDescending { it.second }
    }
}
