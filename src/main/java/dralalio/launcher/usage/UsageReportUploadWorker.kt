package dralalio.launcher.usage

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.UsageReportService
import app.di.UsageTracker
import org.koin.core.context.GlobalContext

/** Sends the usage since the last report (foreground seconds per app), then moves the last report time to now. */
class UsageReportUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val koin = GlobalContext.get()
        val service = koin.get<UsageReportService>(UsageReportService::class, null, null)
        val tracker = koin.get<UsageTracker>(UsageTracker::class, null, null)
        val now = System.currentTimeMillis()
        val usage = tracker.foregroundTimes(service.lastReportTime, now).associate { it.first to it.second / 1000 }
        UsageReportApi.upload(service.usageId, usage)
        service.lastReportTime = now
        return Result.success()
    }
}
