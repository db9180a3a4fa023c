// Stand-in for Firestore's EventListener (Firestore is not served by any registry): hears snapshots.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
