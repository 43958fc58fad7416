// Stand-in for Firebase Realtime Database (not available here): listening to a node, optionally ordered by a child.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final List<String> path;
    final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    /** The same node, its children ordered by the value of their child {@code child}. */
    public Query orderByChild(String child) {
        return new Query(path, child);
    }

    /** The existing children arrive through onChildAdded first, then later additions, changes and removals. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Store.watch(path, orderBy, listener);
        return listener;
    }

    /** Stops the listener's events from this node, whatever order it was added with (as the real API does for a plain reference). */
    public void removeEventListener(ChildEventListener listener) {
        Store.unwatch(path, listener);
    }

    /** Delivers the node's current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Store.readOnce(path, listener);
    }
}
