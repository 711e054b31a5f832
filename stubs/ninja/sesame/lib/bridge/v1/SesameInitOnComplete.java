// Stands in for ninja.sesame.lib.bridge.v1.SesameInitOnComplete, the companion app's bridge
// library callback (no registry serves it); written from the launcher's calls.
package ninja.sesame.lib.bridge.v1;

/** Hears whether the bridge is connected to the companion app. */
public interface SesameInitOnComplete {
    void onConnect();

    void onDisconnect();
}
