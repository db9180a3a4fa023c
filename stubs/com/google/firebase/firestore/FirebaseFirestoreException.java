// Stand-in for Firestore's FirebaseFirestoreException (Firestore is not served by any registry): the error a snapshot listener may hear.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
