// Stand-in for Firebase Realtime Database (not available here): a copy of one node's value.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The node as {@code type}: a bean is filled through its no-arg constructor and setters; null if the node is absent. */
    public <T> T getValue(Class<T> type) {
        return Beans.fromTree(value, type);
    }
}
