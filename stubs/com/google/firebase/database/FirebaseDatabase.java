/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), which no registry
 * here serves: a small working replacement holding one in-memory JSON tree for the process. Only
 * the members the app calls.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Addresses the node at a '/'-separated path from the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
