// Stand-in for Firebase Realtime Database (not available here): a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Store.path(path, pathString));
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(Store.pushKey());
    }

    /** Writes a bean (through its public getters), map, string, number or boolean; null deletes the node. */
    public Task<Void> setValue(Object value) {
        Store.write(path, value);
        return Tasks.forResult(null);
    }

    /** The last path segment, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
