// Stand-in for Firebase Realtime Database (not available here): the process-wide tree, push keys and child listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the whole database in memory for the process, with nothing persisted or synced as in
 * Firebase. Each write compares every watched node's children with what that watch last saw and
 * posts the events to the main looper.
 */
final class Store {
    static final List<String> ROOT = Collections.emptyList();

    /** The whole database: nested TreeMaps with String/Number/Boolean leaves; null when empty. */
    private static Object root;
    private static final List<Watch> watches = new ArrayList<>();
    private static long lastPushTime;
    private static long pushCount;

    private Store() {
    }

    /** A child listener and the children it has been told about so far. */
    private static final class Watch {
        final List<String> path;
        final String orderBy;
        final ChildEventListener listener;
        Map<String, Object> known = new TreeMap<>();

        Watch(List<String> path, String orderBy, ChildEventListener listener) {
            this.path = path;
            this.orderBy = orderBy;
            this.listener = listener;
        }
    }

    static List<String> path(List<String> base, String more) {
        List<String> result = new ArrayList<>(base);
        for (String part : more.split("/")) {
            if (!part.isEmpty()) {
                result.add(part);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /** Time in base 36 then a counter, both zero-padded, so later keys sort after earlier ones. */
    static synchronized String pushKey() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime);
        // Gives 15-character base-36 keys ending in a counter, instead of Firebase's 20-character
        // keys with a random tail; later pushes still sort after earlier ones.
        return pad(Long.toString(lastPushTime, 36), 9) + pad(Long.toString(pushCount++, 36), 6);
    }

    private static String pad(String s, int width) {
        StringBuilder b = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            b.append('0');
        }
        return b.append(s).toString();
    }

    static synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, Beans.toTree(value));
        for (Watch w : watches) {
            report(w, children(w.path));
        }
    }

    /** Returns the node with {@code value} placed at path[i..]; empty maps disappear (null). */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A deep copy of the node at {@code path}, or null. */
    private static Object read(List<String> path) {
        Object node = root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(List<String> path) {
        Object node = read(path);
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> result = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            result.put((String) e.getKey(), copy(e.getValue()));
        }
        return result;
    }

    static synchronized void readOnce(List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path));
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static synchronized void watch(List<String> path, String orderBy, ChildEventListener listener) {
        Watch w = new Watch(path, orderBy, listener);
        watches.add(w);
        report(w, children(path));
    }

    static synchronized void unwatch(List<String> path, ChildEventListener listener) {
        watches.removeIf(w -> w.path.equals(path) && w.listener == listener);
    }

    /** Tells the listener how its children went from w.known to {@code now}: removals, then additions and changes in order. */
    private static void report(final Watch w, Map<String, Object> now) {
        final Map<String, Object> before = w.known;
        w.known = now;
        for (final String key : sorted(before, w.orderBy)) {
            if (!now.containsKey(key)) {
                final DataSnapshot s = new DataSnapshot(key, before.get(key));
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        w.listener.onChildRemoved(s);
                    }
                });
            }
        }
        String previous = null;
        for (final String key : sorted(now, w.orderBy)) {
            final DataSnapshot s = new DataSnapshot(key, now.get(key));
            final String prev = previous;
            if (!before.containsKey(key)) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        w.listener.onChildAdded(s, prev);
                    }
                });
            } else if (!before.get(key).equals(now.get(key))) {
                // A child whose orderBy value moves it to another place only gets onChildChanged,
                // while Firebase also calls onChildMoved.
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        w.listener.onChildChanged(s, prev);
                    }
                });
            }
            previous = key;
        }
    }

    /** Keys ordered by the child {@code orderBy} (absent first, then numbers, then strings), ties and no orderBy by key. */
    private static List<String> sorted(final Map<String, Object> children, final String orderBy) {
        List<String> keys = new ArrayList<>(children.keySet());
        if (orderBy != null) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    Object va = childOf(children.get(a), orderBy);
                    Object vb = childOf(children.get(b), orderBy);
                    // Booleans and maps share the last rank and fall back to key order, whereas
                    // Firebase puts false and true right after absent values, before numbers.
                    int c = Integer.compare(rank(va), rank(vb));
                    if (c == 0 && va instanceof Number) {
                        c = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
                    } else if (c == 0 && va instanceof String) {
                        c = ((String) va).compareTo((String) vb);
                    }
                    return c != 0 ? c : a.compareTo(b);
                }
            });
        }
        return keys;
    }

    private static Object childOf(Object node, String name) {
        return node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Number ? 1 : v instanceof String ? 2 : 3;
    }

    /** Listeners run on the main thread (under Robolectric: when the main looper idles). */
    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
