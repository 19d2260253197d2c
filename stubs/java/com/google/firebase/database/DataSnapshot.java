package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): the value of one node of the JSON
 * document, or null where the node is absent.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Builds the class with its no-argument constructor and fills it through its setters, one per
     * key of the node (setYassAdapter for yassAdapter). An absent node gives null.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterCount() == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (node.has(key)) {
                        method.invoke(result, node.get(key));
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("Can't convert the node to " + valueType.getName(), e);
        }
    }
}
