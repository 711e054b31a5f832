// Stands in for Firebase Installations (com.google.firebase:firebase-installations), which no registry
// here serves: only the members the app calls.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
