/*
 * Stand-in for the Firebase Realtime Database: the error a cancelled read reports.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
