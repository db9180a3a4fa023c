// Stand-in for Firestore's internal AsyncEventListener (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class AsyncEventListener {
    public static void a(AsyncEventListener listener, Object value, FirebaseFirestoreException error) {
    }
}
