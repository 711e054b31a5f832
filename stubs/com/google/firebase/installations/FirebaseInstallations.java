// Stands in for Firebase Installations (com.google.firebase:firebase-installations), which no registry
// here serves: it contacts nothing. Its token is made here, once per process and again on each forced
// refresh; the tokens handed out are recorded.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FirebaseInstallations implements FirebaseInstallationsApi {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    /** The tokens handed out so far. */
    public final List<String> issued = new ArrayList<>();
    private String token;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
        }
        final String value = token;
        issued.add(value);
        return Tasks.forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return value;
            }
        });
    }
}
