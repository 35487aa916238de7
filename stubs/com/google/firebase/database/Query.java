/*
 * Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase):
 * a location, optionally narrowed to the children whose given child equals a value.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Hands the current data over once, at once, also when nothing is there. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(snapshot());
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (equalTo != null && value instanceof Map) {
            Map<String, Object> kept = new TreeMap<>();
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                if (child.getValue() instanceof Map && Objects.equals(equalTo, ((Map<?, ?>) child.getValue()).get(orderBy))) {
                    kept.put(child.getKey(), child.getValue());
                }
            }
            value = kept.isEmpty() ? null : kept;
        }
        return new DataSnapshot(value);
    }
}
