/*
 * Replacement for the Firebase Realtime Database, which no registry here serves: one data tree
 * kept in memory for as long as the app runs, shared by every screen through getInstance().
 * Written from this app's calls only.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A node is a String, or a map of child keys to nodes; null where nothing is stored. */
    private Object root;
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Keys that sort in creation order. */
    String nextPushKey() {
        return String.format("-%019d", ++pushCount);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void write(List<String> path, Object value) {
        root = replace(root, path, 0, toTree(value));
    }

    /** Copies the nodes along the path, so snapshots already handed out stay as they were. */
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> children = new TreeMap<>();
        if (node instanceof Map) {
            children.putAll((Map<String, Object>) node);
        }
        Object child = replace(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            children.remove(path.get(depth));
        } else {
            children.put(path.get(depth), child);
        }
        return children.isEmpty() ? null : children;
    }

    /** A String is stored as it is; an object becomes a node of its getters' non-null values. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                    && method.getDeclaringClass() != Object.class) {
                try {
                    Object property = toTree(method.invoke(value));
                    if (property != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), property);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot store " + name, e);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }
}
