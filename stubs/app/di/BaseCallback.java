package app.di;

import android.os.Bundle;

/**
 * Stand-in for the asset-delivery service's callback base that ChunkFileDescriptorCallback (a
 * copied library internal) extends; the real library is not served here.
 */
public abstract class BaseCallback {
    public final SyncContext syncContext;
    public final SyncSession callback;

    public BaseCallback(SyncContext syncContext, SyncSession callback) {
        this.syncContext = syncContext;
        this.callback = callback;
        syncContext.mgr.hold(callback);
    }

    public abstract void onResult(Bundle extras, Bundle extras2);
}
