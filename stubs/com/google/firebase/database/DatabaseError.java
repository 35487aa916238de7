/*
 * Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase).
 * The data lives in this process with no access rules, so no read is ever cancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() {
        return "The read was cancelled";
    }
}
