/*
 * Small working replacement for Firebase Realtime Database, which can't be had here: one JSON
 * tree per process, shared by every reference. A path is its '/'-separated keys.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private JsonElement root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    private static String[] keys(String path) {
        return Arrays.stream(path.split("/")).filter(key -> !key.isEmpty()).toArray(String[]::new);
    }

    /** The node at path, or null where there is none. */
    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            if (!node.isJsonObject() || (node = node.getAsJsonObject().get(key)) == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    /** Replaces the node at path with value; null removes it. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = keys(path);
        if (keys.length == 0) {
            root = value == null ? new JsonObject() : value;
            return;
        }
        if (!root.isJsonObject()) {
            root = new JsonObject();
        }
        JsonObject node = root.getAsJsonObject();
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], value);
        }
    }
}
