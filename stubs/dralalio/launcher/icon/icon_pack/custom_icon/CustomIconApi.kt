// Stands in for the custom-icon upload endpoint of the app's backend, which can't be had: it sends
// nothing and records each batch of icon choices it is given, for the app's tests to read.
package dralalio.launcher.icon.icon_pack.custom_icon

object CustomIconApi {
    /** Each upload: the chosen icons, as "launcher icon pack -> icon package/resource" lines. */
    val sent = mutableListOf<List<String>>()

    fun upload(icons: List<String>) {
        synchronized(sent) { sent += icons }
    }
}
