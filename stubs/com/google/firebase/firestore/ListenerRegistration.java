// Stand-in for Firestore's ListenerRegistration (Firestore is not served by any registry): stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
