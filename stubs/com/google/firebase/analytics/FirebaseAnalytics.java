// Stand-in for Firebase Analytics: there is no analytics service here, so nothing is recorded.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Each call makes a new object, whereas Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }
}
