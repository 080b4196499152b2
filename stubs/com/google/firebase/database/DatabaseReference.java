/*
 * Stand-in for the Firebase Realtime Database: a reference to one node of the in-memory tree of
 * FirebaseDatabase. Values are stored and read through Gson; answers come on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private final FirebaseDatabase database;
    private final List<String> names = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", names) + "/" + path);
    }

    /** Stores the object's fields at this node, replacing what was there; null removes the node. */
    public void setValue(Object value) {
        JsonElement tree = GSON.toJsonTree(value);
        JsonObject parent = database.root;
        for (int i = 0; i < names.size() - 1; i++) {
            JsonElement next = parent.get(names.get(i));
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(names.get(i), next);
            }
            parent = next.getAsJsonObject();
        }
        if (tree.isJsonNull()) {
            parent.remove(names.get(names.size() - 1));
        } else {
            parent.add(names.get(names.size() - 1), tree);
        }
    }

    /** Delivers once, on the main thread, a snapshot of this node as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String name : names) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }
}
