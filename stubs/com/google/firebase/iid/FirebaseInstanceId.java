// Stand-in for firebase-iid's FirebaseInstanceId, which no registry here serves (firebase-iid left
// current Firebase; firebase-messaging 24 keeps only its receiver). With no Firebase back end here, the
// instance's token is made once, at random, and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
