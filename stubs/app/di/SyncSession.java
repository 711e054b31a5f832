package app.di;

import android.os.ParcelFileDescriptor;

/** Stand-in for the asset-delivery service's pending call that receives a chunk's file. */
public interface SyncSession {
    void onFileDescriptor(ParcelFileDescriptor descriptor);
}
