package app.di

/** Shows the anonymous id the usage reports are sent under, and when the last one went out. */
class UsageIdDialog(private val handler: DebugCommandHandler) : (SpannableMessage.DialogBuilder) -> Unit {
    override fun invoke(builder: SpannableMessage.DialogBuilder) {
        val service = handler.usageReportService.value as UsageReportService
        builder.setTitle("Usage id")
        builder.setMessage(service.usageId + "\nLast report: " +
            (if (service.lastReportTime == 0L) "never" else java.util.Date(service.lastReportTime).toString()), false)
        builder.setNegativeButtonRes(android.R.string.ok)
    }
}
