// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: only the members the app calls. It sends nothing; it records locally what it is told.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /** Whether reports are collected; starts off, as the app's manifest sets it. */
    public boolean collectionEnabled;
    /** The exceptions recorded while collection was on. */
    public final List<Throwable> recorded = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) recorded.add(throwable);
    }
}
