package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which the registry does not serve. The
 * remote database is a JSON document in the file that the system property firebase.database.file
 * names; without that file the client stays offline and no data arrives.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
