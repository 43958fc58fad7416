// Stand-in for Firebase Realtime Database (not available here): one in-memory tree per process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the node at a slash-separated path ("user/abc"). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Store.path(Store.ROOT, path));
    }
}
