/*
 * Reads the JSON file afresh at each registration, so an edit to it reaches only listeners added
 * afterwards, whereas Firebase pushes each change to listeners already registered.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path of keys into the JSON
 * document. A listener gets the node's snapshot once, on the main thread, after it registers.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String name = System.getProperty("firebase.database.file");
        if (name == null || !new File(name).isFile()) {
            return listener;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Object node = new JSONObject(new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8));
                for (String key : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError());
            }
        });
        return listener;
    }
}
