// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves: only the members the app calls. It sends nothing; it records locally what it is told.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Whether events are collected; starts from the manifest's firebase_analytics_collection_enabled. */
    public boolean collectionEnabled;
    /** The events collected while collection was on. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    private String instanceId = UUID.randomUUID().toString();

    private FirebaseAnalytics(Context context) {
        collectionEnabled = manifestFlag(context, "firebase_analytics_collection_enabled");
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context.getApplicationContext());
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Drops the data collected so far and the app instance id. */
    public void resetAnalyticsData() {
        events.clear();
        instanceId = UUID.randomUUID().toString();
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) events.add(new Pair<>(name, params));
    }

    public String getFirebaseInstanceId() {
        return instanceId;
    }

    static boolean manifestFlag(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null || info.metaData.getBoolean(key, true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
