// Stand-in for Firebase Realtime Database (not available here): a failed read (the stand-in never fails).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
