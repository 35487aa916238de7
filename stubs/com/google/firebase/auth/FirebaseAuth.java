/*
 * Stand-in for the Firebase sign-in service, which is not rebuilt here: the app only takes the
 * instance, and no one signs in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
