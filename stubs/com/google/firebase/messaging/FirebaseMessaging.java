// Stand-in for firebase-messaging's FirebaseMessaging (not served): push is not rebuilt. It holds a
// registration token made once per process and the topics subscribed. c() = getInstance,
// f() = the token (shortened name), g = its auto-init setting (b() = on,
// which is FCM's default), d = the app context (unset here), o = the token store (none here).
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public static e0 o;
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new LinkedHashSet<>();
    public Context d;
    public final AutoInit g = new AutoInit();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public String f() {
        return token;
    }

    /**
     * Accepts any name, where firebase-messaging throws IllegalArgumentException for a topic name
     * it does not allow.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    public static final class AutoInit {
        public boolean b() {
            return true;
        }
    }
}
