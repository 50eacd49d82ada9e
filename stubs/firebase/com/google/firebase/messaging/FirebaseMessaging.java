/*
 * Stand-in for Firebase Messaging's entry point (the real one needs a configured FirebaseApp and
 * Google's servers): hands out one fixed local token. Tests may set {@link #token}.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The token every call of getToken completes with. */
    public static volatile String token = "stub-fcm-token";

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
