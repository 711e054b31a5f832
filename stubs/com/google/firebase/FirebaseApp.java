// Stands in for Firebase's core (com.google.firebase:firebase-common), which no registry here serves:
// only the members the app calls. Its one component is the installations stand-in.
package com.google.firebase;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** The app's component of the given type. */
    public <T> T get(Class<T> type) {
        if (type == FirebaseInstallationsApi.class || type == FirebaseInstallations.class) {
            return type.cast(FirebaseInstallations.getInstance());
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
