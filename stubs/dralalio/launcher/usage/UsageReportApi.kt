// Stands in for the usage-report upload endpoint of the app's backend, which can't be had: it sends
// nothing and records each report it is given, for the app's tests to read.
package dralalio.launcher.usage

object UsageReportApi {
    /** The reports sent so far: the usage id and the seconds in the foreground per package. */
    val sent = mutableListOf<Pair<String, Map<String, Long>>>()

    fun upload(usageId: String, secondsByPackage: Map<String, Long>) {
        synchronized(sent) { sent += usageId to secondsByPackage }
    }
}
