/*
 * Part of the small working replacement for Firebase Realtime Database (see FirebaseDatabase).
 * The replacement's reads don't fail, so it never hands one out.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
