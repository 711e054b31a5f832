/*
 * Delivers a result bundle to a sync session. For every index, the callback is first released from
 * the context's manager and the call is logged. Only index 0 also reads the
 * "chunk_file_descriptor" parcelable from the first bundle and passes it to the session. The
 * second bundle is never read.
 */
package app.di;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

public final class ChunkFileDescriptorCallback extends BaseCallback {
    public final int index;

    public ChunkFileDescriptorCallback(SyncContext syncContext, SyncSession callback, int index) {
        super(syncContext, callback);
        this.index = index;
    }

    @Override
    public void onResult(Bundle extras, Bundle extras2) {
        switch (index) {
            case 0:
                this.syncContext.mgr.release(this.callback);
                SyncContext.logger.log("onGetChunkFileDescriptor");
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) extras.getParcelable("chunk_file_descriptor");
                this.callback.onFileDescriptor(descriptor);
                return;
            default:
                this.syncContext.mgr.release(this.callback);
                SyncContext.logger.log("onGetChunkFileDescriptor");
                return;
        }
    }
}
